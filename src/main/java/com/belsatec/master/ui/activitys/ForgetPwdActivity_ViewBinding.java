/*
 * Connects ForgetPwdActivity's fields to its layout. The constructor finds the four EditTexts and
 * the code TextView by id and stores them in the activity. It then routes clicks on the code view
 * to onText through a debouncing listener. unbind clears those fields and the listener, and it can
 * run only once per binding.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view7f080264;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout change fails here.
    target.mEditTextUdse = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mEditTextUdse'", EditText.class);
    target.mEditTextcode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditTextcode'", EditText.class);
    target.mEditTextPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditTextPwd'", EditText.class);
    target.mEditTextPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_pwd1, "field 'mEditTextPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_code, "field 'mTextViewCode' and method 'onText'");
    target.mTextViewCode = Utils.castView(view, R.id.text_code, "field 'mTextViewCode'", TextView.class);
    // The clicked view is kept so unbind can detach its listener later.
    view7f080264 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just passed on.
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
    ForgetPwdActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextUdse = null;
    target.mEditTextcode = null;
    target.mEditTextPwd = null;
    target.mEditTextPwd1 = null;
    target.mTextViewCode = null;

    view7f080264.setOnClickListener(null);
    view7f080264 = null;
  }
}
