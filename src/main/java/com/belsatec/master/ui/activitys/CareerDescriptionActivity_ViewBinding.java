/*
 * Binds the description EditText to CareerDescriptionActivity as a Butter Knife Unbinder, failing
 * at bind time if edit_info is missing, and clears it on unbind.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class CareerDescriptionActivity_ViewBinding implements Unbinder {
  private CareerDescriptionActivity target;

  @UiThread
  public CareerDescriptionActivity_ViewBinding(CareerDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareerDescriptionActivity_ViewBinding(CareerDescriptionActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareerDescriptionActivity target = this.target;
    // unbind may run once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
