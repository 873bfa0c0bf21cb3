/*
 * Connects a KeyCodeActivity to its layout by looking up its seven views and storing them in the
 * activity's fields, and unbind nulls them again. No click listeners are set here, and unbind
 * throws if it is called a second time.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class KeyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked first, so a repeated unbind fails at once instead of nulling the
   * fields of an activity it has already released.
   */
  private KeyCodeActivity target;

  @UiThread
  public KeyCodeActivity_ViewBinding(KeyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyCodeActivity_ViewBinding(KeyCodeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing from the decor view or the view has another
    // type.
    target.mTextViewFlag = Utils.findRequiredViewAsType(source, R.id.text_flag, "field 'mTextViewFlag'", TextView.class);
    target.mTextViewSave = Utils.findRequiredViewAsType(source, R.id.text_save, "field 'mTextViewSave'", TextView.class);
    target.text_car_num = Utils.findRequiredViewAsType(source, R.id.text_car_num, "field 'text_car_num'", TextView.class);
    target.text_addr = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'text_addr'", TextView.class);
    target.text_key_id = Utils.findRequiredViewAsType(source, R.id.text_key_id, "field 'text_key_id'", TextView.class);
    target.text_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_code'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_cat_logo, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views once the binding is released.
    target.mTextViewFlag = null;
    target.mTextViewSave = null;
    target.text_car_num = null;
    target.text_addr = null;
    target.text_key_id = null;
    target.text_code = null;
    target.mImageView = null;
  }
}
