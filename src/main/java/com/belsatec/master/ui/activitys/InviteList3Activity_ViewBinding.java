/*
 * Connects InviteList3Activity's three bound fields to the views with the matching ids, and sets
 * them back to null when unbinding.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class InviteList3Activity_ViewBinding implements Unbinder {
  private InviteList3Activity target;

  @UiThread
  public InviteList3Activity_ViewBinding(InviteList3Activity target) {
    // Views are looked up under the window's decor view, so this constructor only works after the
    // content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteList3Activity_ViewBinding(InviteList3Activity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with the quoted field name, rather than
    // leaving the field null.
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mTvInviteMore = Utils.findRequiredViewAsType(source, R.id.tv_invite_more, "field 'mTvInviteMore'", TextView.class);
    target.mTvInviteBot1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_bot1, "field 'mTvInviteBot1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteList3Activity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView1 = null;
    target.mTvInviteMore = null;
    target.mTvInviteBot1 = null;
  }
}
