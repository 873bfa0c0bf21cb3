/*
 * Binds GradesView's mLinearLayout to the view with id ll_root inside source and clears it again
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

public class GradesView_ViewBinding implements Unbinder {
  private GradesView target;

  @UiThread
  public GradesView_ViewBinding(GradesView target) {
    // The one-argument form searches the target's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public GradesView_ViewBinding(GradesView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when ll_root is absent from source or is not a LinearLayout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradesView target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
