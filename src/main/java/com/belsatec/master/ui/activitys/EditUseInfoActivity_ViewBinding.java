/*
 * Connects EditUseInfoActivity to its layout. The constructor finds the five annotated views in
 * the given root, stores them in the activity's fields, and gives rows ll_1 to ll_4 click
 * listeners that forward to onTextClick. unbind reverses this by clearing those fields and
 * listeners. It may run only once; a second call throws IllegalStateException. Views are looked up
 * with findRequiredView, so a layout missing any of these ids fails while binding rather than on
 * first use.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.AutoRG;

public class EditUseInfoActivity_ViewBinding implements Unbinder {
  private EditUseInfoActivity target;

  /**
   * Row views are kept so unbind can detach their click listeners.
   */
  private View viewLl1;
  private View viewLl2;
  private View viewLl3;
  private View viewLl4;

  @UiThread
  public EditUseInfoActivity_ViewBinding(EditUseInfoActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUseInfoActivity_ViewBinding(final EditUseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mAutoRG = Utils.findRequiredViewAsType(source, R.id.auto_rg, "field 'mAutoRG'", AutoRG.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'mImageView'", ImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewCall = Utils.findRequiredViewAsType(source, R.id.text_call, "field 'mTextViewCall'", TextView.class);
    target.mTextViewShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'mTextViewShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onTextClick'");
    viewLl1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // picker or editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onTextClick'");
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onTextClick'");
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onTextClick'");
    viewLl4 = view;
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
    EditUseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above instead
    // of touching the already-cleared fields.
    this.target = null;

    target.mAutoRG = null;
    target.mImageView = null;
    target.mTextViewName = null;
    target.mTextViewCall = null;
    target.mTextViewShopName = null;

    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewLl4.setOnClickListener(null);
    viewLl4 = null;
  }
}
