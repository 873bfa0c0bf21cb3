/*
 * Connects an InvitePaysActivity to its layout: the constructor looks up five ClearEditText inputs
 * and the tv_invite_pays view, stores them in the activity's fields and routes clicks on that view
 * to onTextClick, and unbind reverses all of this. It must be built after the layout is set, and
 * unbind may run only once, since a second call finds target null and throws.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.ClearEditText;

public class InvitePaysActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; nulling it in unbind also marks the binding as
   * cleared.
   */
  private InvitePaysActivity target;

  /**
   * Kept here because unbind must detach the click listener from this view, and the activity has
   * no field for it.
   */
  private View tvInvitePaysView;

  @UiThread
  public InvitePaysActivity_ViewBinding(InvitePaysActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePaysActivity_ViewBinding(final InvitePaysActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent or the view is not a ClearEditText, and the message
    // names the field.
    target.mEtInviteBank = Utils.findRequiredViewAsType(source, R.id.et_invite_bank, "field 'mEtInviteBank'", ClearEditText.class);
    target.mEtInviteSubs = Utils.findRequiredViewAsType(source, R.id.et_invite_subs, "field 'mEtInviteSubs'", ClearEditText.class);
    target.mEtInviteBankNum = Utils.findRequiredViewAsType(source, R.id.et_invite_mobi, "field 'mEtInviteBankNum'", ClearEditText.class);
    target.mEtInviteName = Utils.findRequiredViewAsType(source, R.id.et_invite_name, "field 'mEtInviteName'", ClearEditText.class);
    target.mEtInviteNums = Utils.findRequiredViewAsType(source, R.id.et_invite_nums, "field 'mEtInviteNums'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_pays, "method 'onTextClick'");
    tvInvitePaysView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // so one tap gives one onTextClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePaysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInviteBank = null;
    target.mEtInviteSubs = null;
    target.mEtInviteBankNum = null;
    target.mEtInviteName = null;
    target.mEtInviteNums = null;

    tvInvitePaysView.setOnClickListener(null);
    tvInvitePaysView = null;
  }
}
