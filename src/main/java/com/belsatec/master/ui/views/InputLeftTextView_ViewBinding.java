/*
 * Looks up the label and edit views by id inside source and stores them in InputLeftTextView's
 * fields. unbind nulls both fields.
 */
package com.belsatec.master.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class InputLeftTextView_ViewBinding implements Unbinder {
  private InputLeftTextView target;

  @UiThread
  public InputLeftTextView_ViewBinding(InputLeftTextView target) {
    this(target, target);
  }

  @UiThread
  public InputLeftTextView_ViewBinding(InputLeftTextView target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, so ed_left must be an
    // EditText.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'mTextView'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_left, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLeftTextView target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mEditText = null;
  }
}
