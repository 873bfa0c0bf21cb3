/*
 * Binds InviteListActivity's ten view fields by id. Clicks on the three underlined amount views
 * are sent to onTextClick through ButterKnife's debouncing listeners. The views that carry
 * listeners are kept in viewTop0, viewTop2 and viewTop3 so that unbind can detach those listeners.
 * unbind first nulls the activity's fields, then clears the listeners, and it may run only once.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class InviteListActivity_ViewBinding implements Unbinder {
  private InviteListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewTop0;
  private View viewTop2;
  private View viewTop3;

  @UiThread
  public InviteListActivity_ViewBinding(InviteListActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteListActivity_ViewBinding(final InviteListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so that the same view can also get a click
    // listener. The description names both the field and the method, so a failure message points
    // at both.
    view = Utils.findRequiredView(source, R.id.tv_invite_top0, "field 'mTvInviteTop0' and method 'onTextClick'");
    target.mTvInviteTop0 = Utils.castView(view, R.id.tv_invite_top0, "field 'mTvInviteTop0'", TextView.class);
    viewTop0 = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, then
    // passes the view on to onTextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // top1 is bound as a field only, with no listener, matching the ids listed in onTextClick.
    target.mTvInviteTop1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_top1, "field 'mTvInviteTop1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_top2, "field 'mTvInviteTop2' and method 'onTextClick'");
    target.mTvInviteTop2 = Utils.castView(view, R.id.tv_invite_top2, "field 'mTvInviteTop2'", TextView.class);
    viewTop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_top3, "field 'mTvInviteTop3' and method 'onTextClick'");
    target.mTvInviteTop3 = Utils.castView(view, R.id.tv_invite_top3, "field 'mTvInviteTop3'", TextView.class);
    viewTop3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // The remaining views need no listeners, so they are found and cast in one call.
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
    InviteListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInviteTop0 = null;
    target.mTvInviteTop1 = null;
    target.mTvInviteTop2 = null;
    target.mTvInviteTop3 = null;
    target.mRecyclerView1 = null;
    target.mTvInviteMore = null;
    target.mTvInviteBot1 = null;
    target.mTvInviteBot2 = null;
    target.mTvInviteBot3 = null;
    target.mTvInviteBot4 = null;

    // Removing the listeners drops their captured reference to the activity once the screen is
    // unbound.
    viewTop0.setOnClickListener(null);
    viewTop0 = null;
    viewTop2.setOnClickListener(null);
    viewTop2 = null;
    viewTop3.setOnClickListener(null);
    viewTop3 = null;
  }
}
