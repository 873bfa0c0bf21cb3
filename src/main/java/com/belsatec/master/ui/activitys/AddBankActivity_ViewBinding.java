/*
 * Binds AddBankActivity's number, name and next-button fields to views found by id with
 * ButterKnife, and clears them again on unbind.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // The single-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, when the id is missing from the layout or the
    // view has the wrong type.
    target.mEditTextNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEditTextNum'", EditText.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditTextName'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_next, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws. Nulling the fields
    // afterwards stops the activity from holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextNum = null;
    target.mEditTextName = null;
    target.mTextView = null;
  }
}
