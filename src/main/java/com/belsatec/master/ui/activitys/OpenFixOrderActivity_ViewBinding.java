/*
 * Wires an OpenFixOrderActivity to its layout, filling 13 of its view fields and routing clicks
 * from 8 views to the activity's onTextClick. The constructor looks each view up by id under a
 * root view, then assigns it to the activity field, attaches a listener, or both. Views that have
 * listeners are also kept in this object's own fields so that unbind can detach them later. unbind
 * reverses the work: it nulls the activity fields and removes every listener. It can be called
 * only once per binding.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.ui.views.SelectPayView;

public class OpenFixOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind uses the null value to detect a second
   * call.
   */
  private OpenFixOrderActivity target;

  /**
   * Each view with a click listener is kept here so unbind can remove that listener. Three of
   * these views are also activity fields; the image and more-icon views are stored only here.
   */
  private View textCarPreView;
  private View textCarMiddleView;
  private View textCarFloorAddrPreView;
  private View imageCarPreView;
  private View imageCarMiddleView;
  private View imageCarAddrPreView;
  private View ivOpenMore0View;
  private View ivOpenMore1View;

  @UiThread
  public OpenFixOrderActivity_ViewBinding(OpenFixOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenFixOrderActivity_ViewBinding(final OpenFixOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is absent under source or the view is not of the given class.
    target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'mRecyclerViewType'", RecyclerView.class);
    target.mSelectPayView = Utils.findRequiredViewAsType(source, R.id.select_pay, "field 'mSelectPayView'", SelectPayView.class);
    target.mEtOpenName = Utils.findRequiredViewAsType(source, R.id.et_open_name, "field 'mEtOpenName'", ClearEditText.class);
    // One lookup serves both purposes: castView stores the typed view in the activity field, and
    // the untyped view receives the listener.
    View view = Utils.findRequiredView(source, R.id.text_car_pre, "field 'mTextViewCarPre' and method 'onTextClick'");
    target.mTextViewCarPre = Utils.castView(view, R.id.text_car_pre, "field 'mTextViewCarPre'", TextView.class);
    textCarPreView = view;
    // Butter Knife's debouncing listener ignores extra clicks that arrive before the main thread
    // handles its next posted task, so a quick double tap calls onTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same handler, and the clicked view p0 is
        // the only value that tells them apart.
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_car_middle, "field 'mTextViewCarMiddle' and method 'onTextClick'");
    target.mTextViewCarMiddle = Utils.castView(view, R.id.text_car_middle, "field 'mTextViewCarMiddle'", TextView.class);
    textCarMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mEtOpenCode = Utils.findRequiredViewAsType(source, R.id.et_open_code, "field 'mEtOpenCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.text_car_floor_addr_pre, "field 'mTextViewCarAddr' and method 'onTextClick'");
    target.mTextViewCarAddr = Utils.castView(view, R.id.text_car_floor_addr_pre, "field 'mTextViewCarAddr'", TextView.class);
    textCarFloorAddrPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mEtOpenAddr = Utils.findRequiredViewAsType(source, R.id.et_open_addr, "field 'mEtOpenAddr'", ClearEditText.class);
    target.mEtOpenMemo = Utils.findRequiredViewAsType(source, R.id.et_open_memo, "field 'mEtOpenMemo'", ClearEditText.class);
    target.mLinearLayoutAdd = Utils.findRequiredViewAsType(source, R.id.ll_add_project, "field 'mLinearLayoutAdd'", LinearLayout.class);
    target.mLinearLayoutRoot = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'mLinearLayoutRoot'", LinearLayout.class);
    target.mEditTextFree = Utils.findRequiredViewAsType(source, R.id.edit_free, "field 'mEditTextFree'", EditText.class);
    target.mTextViewMoney = Utils.findRequiredViewAsType(source, R.id.text_money_pre, "field 'mTextViewMoney'", TextView.class);
    // This view has no activity field; it is looked up only so that it can take a click listener.
    view = Utils.findRequiredView(source, R.id.image_car_pre, "method 'onTextClick'");
    imageCarPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_car_middle, "method 'onTextClick'");
    imageCarMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_car_addr_pre, "method 'onTextClick'");
    imageCarAddrPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_more0, "method 'onTextClick'");
    ivOpenMore0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_more1, "method 'onTextClick'");
    ivOpenMore1View = view;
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
    OpenFixOrderActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing fields, so this instance no longer points at
    // the activity.
    this.target = null;

    // The activity's view fields are null after this, so activity code that runs after unbind must
    // not use them.
    target.mRecyclerViewType = null;
    target.mSelectPayView = null;
    target.mEtOpenName = null;
    target.mTextViewCarPre = null;
    target.mTextViewCarMiddle = null;
    target.mEtOpenCode = null;
    target.mTextViewCarAddr = null;
    target.mEtOpenAddr = null;
    target.mEtOpenMemo = null;
    target.mLinearLayoutAdd = null;
    target.mLinearLayoutRoot = null;
    target.mEditTextFree = null;
    target.mTextViewMoney = null;

    // Removing each listener breaks the link from the view to the anonymous class that captured
    // target; the listener fields are nulled right after.
    textCarPreView.setOnClickListener(null);
    textCarPreView = null;
    textCarMiddleView.setOnClickListener(null);
    textCarMiddleView = null;
    textCarFloorAddrPreView.setOnClickListener(null);
    textCarFloorAddrPreView = null;
    imageCarPreView.setOnClickListener(null);
    imageCarPreView = null;
    imageCarMiddleView.setOnClickListener(null);
    imageCarMiddleView = null;
    imageCarAddrPreView.setOnClickListener(null);
    imageCarAddrPreView = null;
    ivOpenMore0View.setOnClickListener(null);
    ivOpenMore0View = null;
    ivOpenMore1View.setOnClickListener(null);
    ivOpenMore1View = null;
  }
}
