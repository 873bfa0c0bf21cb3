/*
 * Looks up VersionDialog's five views in a source view, assigns them to the dialog's fields, and
 * sends clicks on the cancel and confirm views to onViewClicked. It keeps those two views so
 * unbind can clear the dialog's fields and detach both listeners. The bindings are usable once,
 * and unbinding twice fails.
 */
package com.belsatec.master.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  private View txtCancelSource;

  private View txtConfirmSource;

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target) {
    // Without an explicit source, views are searched in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionDialog_ViewBinding(final VersionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in this description,
    // when the id is absent or of another type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'mTxtStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onViewClicked'");
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    // Held so unbind can remove the listener from the same view later.
    txtCancelSource = view;
    // The debouncing listener drops further clicks until the first has been handled, so a double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'mTxtConfirm' and method 'onViewClicked'");
    target.mTxtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'mTxtConfirm'", TextView.class);
    txtConfirmSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDialog target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtStart = null;
    target.mTxtCancel = null;
    target.mViewLine = null;
    target.mTxtConfirm = null;

    // Listeners are removed before the references are dropped; otherwise the views would still
    // call back into the dialog.
    txtCancelSource.setOnClickListener(null);
    txtCancelSource = null;
    txtConfirmSource.setOnClickListener(null);
    txtConfirmSource = null;
  }
}
