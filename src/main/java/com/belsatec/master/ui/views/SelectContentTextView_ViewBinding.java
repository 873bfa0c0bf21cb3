/*
 * Looks up the label, value text and arrow image by id inside source and assigns them to
 * SelectContentTextView's fields. unbind clears the three fields.
 */
package com.belsatec.master.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class SelectContentTextView_ViewBinding implements Unbinder {
  private SelectContentTextView target;

  @UiThread
  public SelectContentTextView_ViewBinding(SelectContentTextView target) {
    this(target, target);
  }

  @UiThread
  public SelectContentTextView_ViewBinding(SelectContentTextView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or its view type doesn't match.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'mTextView'", TextView.class);
    // ed_left is bound as a TextView, so any TextView subclass in the layout satisfies it.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_left, "field 'mEditText'", TextView.class);
    target.mImageViewDown = Utils.findRequiredViewAsType(source, R.id.image_arrow_down, "field 'mImageViewDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContentTextView target = this.target;
    // Unbinding again throws since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mEditText = null;
    target.mImageViewDown = null;
  }
}
