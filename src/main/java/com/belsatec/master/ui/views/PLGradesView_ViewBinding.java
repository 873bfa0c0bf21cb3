/*
 * Binds PLGradesView's row field to the LinearLayout with id ll_root found in source and nulls it
 * on unbind.
 */
package com.belsatec.master.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class PLGradesView_ViewBinding implements Unbinder {
  private PLGradesView target;

  @UiThread
  public PLGradesView_ViewBinding(PLGradesView target) {
    // With one argument, the view searches its own children.
    this(target, target);
  }

  @UiThread
  public PLGradesView_ViewBinding(PLGradesView target, View source) {
    this.target = target;

    // Fails if ll_root is missing or isn't a LinearLayout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLGradesView target = this.target;
    // Unbinding twice throws, as the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
