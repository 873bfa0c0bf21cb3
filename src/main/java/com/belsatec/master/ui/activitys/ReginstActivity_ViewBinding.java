/*
 * Connects ReginstActivity's annotated fields to views found under a source view and routes clicks
 * on five views to onText. The constructor fills the fields and sets the listeners, keeping each
 * clicked view in its own field. unbind later nulls the activity's fields and detaches each
 * listener through those kept views, and a binding can be released only once.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.ClearEditText;

public class ReginstActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ReginstActivity target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener; views bound
   * only as fields are not kept.
   */
  private View view2131231359;

  private View view2131231407;

  private View view2131231316;

  private View view2131231332;

  private View view2131231014;

  @UiThread
  public ReginstActivity_ViewBinding(ReginstActivity target) {
    // Binding against the decor view searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReginstActivity_ViewBinding(final ReginstActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is absent, and the quoted text names the
    // field or method in that error.
    target.mTextViewOk = Utils.findRequiredViewAsType(source, R.id.text_btn, "field 'mTextViewOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_mrjs, "field 'mTextViewMR' and method 'onText'");
    target.mTextViewMR = Utils.castView(view, R.id.text_mrjs, "field 'mTextViewMR'", TextView.class);
    view2131231359 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its re-enable post runs, so
    // rapid taps reach onText once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_wxjs, "field 'mTextViewWX' and method 'onText'");
    target.mTextViewWX = Utils.castView(view, R.id.text_wxjs, "field 'mTextViewWX'", TextView.class);
    view2131231407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_car, "field 'mTextViewCar' and method 'onText'");
    target.mTextViewCar = Utils.castView(view, R.id.text_car, "field 'mTextViewCar'", TextView.class);
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
    target.mEditTextUdse = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mEditTextUdse'", EditText.class);
    target.mEditTextcode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditTextcode'", EditText.class);
    target.mEditTextPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditTextPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_code, "field 'mTextViewCode' and method 'onText'");
    target.mTextViewCode = Utils.castView(view, R.id.text_code, "field 'mTextViewCode'", TextView.class);
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
    target.mEtOpenName = Utils.findRequiredViewAsType(source, R.id.et_open_name, "field 'mEtOpenName'", ClearEditText.class);
    target.mTvOpenName = Utils.findRequiredViewAsType(source, R.id.tv_open_name, "field 'mTvOpenName'", TextView.class);
    // This view has no field on the activity, so it is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_open_more0, "method 'onText'");
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReginstActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewOk = null;
    target.mTextViewMR = null;
    target.mTextViewWX = null;
    target.mTextViewCar = null;
    target.mEditTextUdse = null;
    target.mEditTextcode = null;
    target.mEditTextPwd = null;
    target.mTextViewCode = null;
    target.mEtOpenName = null;
    target.mTvOpenName = null;

    // Listeners are removed so the views no longer reach the activity through onText.
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
