/*
 * Finds RBView's three radio buttons and its AutoRG group by id inside source and stores them in
 * the target's fields. unbind nulls all four.
 */
package com.belsatec.master.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class RBView_ViewBinding implements Unbinder {
  private RBView target;

  @UiThread
  public RBView_ViewBinding(RBView target) {
    this(target, target);
  }

  @UiThread
  public RBView_ViewBinding(RBView target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or holds a view of another type, so the layout must
    // provide rb_left, rb_middle, rb_right and auto_root.
    target.mRadioButtonLF = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'mRadioButtonLF'", RadioButton.class);
    target.mRadioButtonMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'mRadioButtonMiddle'", RadioButton.class);
    target.mRadioButtonRH = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'mRadioButtonRH'", RadioButton.class);
    target.mAutoRG = Utils.findRequiredViewAsType(source, R.id.auto_root, "field 'mAutoRG'", AutoRG.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RBView target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioButtonLF = null;
    target.mRadioButtonMiddle = null;
    target.mRadioButtonRH = null;
    target.mAutoRG = null;
  }
}
