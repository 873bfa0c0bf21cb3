/*
 * Connects InviteList1Activity's six view fields to views in a given tree and sets them to null
 * again on unbind. Each field is found by id with Butter Knife's Utils.findRequiredViewAsType,
 * which also casts it to the field's type.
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

public class InviteList1Activity_ViewBinding implements Unbinder {
  private InviteList1Activity target;

  @UiThread
  public InviteList1Activity_ViewBinding(InviteList1Activity target) {
    // Searches from the activity window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteList1Activity_ViewBinding(InviteList1Activity target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing or wrongly typed view reports that field.
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mTvInviteMore = Utils.findRequiredViewAsType(source, R.id.tv_invite_more, "field 'mTvInviteMore'", TextView.class);
    target.mTvInviteBot1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_bot1, "field 'mTvInviteBot1'", TextView.class);
    target.mTvInviteBot2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_bot2, "field 'mTvInviteBot2'", TextView.class);
    target.mTvInviteBot3 = Utils.findRequiredViewAsType(source, R.id.tv_invite_bot3, "field 'mTvInviteBot3'", TextView.class);
    target.mTvInviteBot4 = Utils.findRequiredViewAsType(source, R.id.tv_invite_bot4, "field 'mTvInviteBot4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteList1Activity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views held by the activity after unbinding.
    target.mRecyclerView1 = null;
    target.mTvInviteMore = null;
    target.mTvInviteBot1 = null;
    target.mTvInviteBot2 = null;
    target.mTvInviteBot3 = null;
    target.mTvInviteBot4 = null;
  }
}
