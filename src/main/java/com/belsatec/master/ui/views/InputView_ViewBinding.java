/*
 * Connects InputView's left label, edit field and right label to the views with ids input_left,
 * input_ed and input_right inside source. unbind releases all three.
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

public class InputView_ViewBinding implements Unbinder {
  private InputView target;

  @UiThread
  public InputView_ViewBinding(InputView target) {
    // Uses the target itself as the view hierarchy to search.
    this(target, target);
  }

  @UiThread
  public InputView_ViewBinding(InputView target, View source) {
    this.target = target;

    // Binding fails at construction if any of the three ids is missing or has another view type.
    target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.input_left, "field 'mTextViewLeft'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_ed, "field 'mEditText'", EditText.class);
    target.mTextViewright = Utils.findRequiredViewAsType(source, R.id.input_right, "field 'mTextViewright'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputView target = this.target;
    // A repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewLeft = null;
    target.mEditText = null;
    target.mTextViewright = null;
  }
}
