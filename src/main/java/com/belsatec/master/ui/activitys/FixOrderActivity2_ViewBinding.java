/*
 * Binds the four views that FixOrderActivity2 reads, looking them up by id under a root view, and
 * clears them again on unbind. A missing view or one of the wrong type fails at bind time, and the
 * error names the field. A second unbind throws because the target has already been released.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class FixOrderActivity2_ViewBinding implements Unbinder {
  private FixOrderActivity2 target;

  @UiThread
  public FixOrderActivity2_ViewBinding(FixOrderActivity2 target) {
    // With no root given, the activity window's decor view is used, so the whole content tree is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixOrderActivity2_ViewBinding(FixOrderActivity2 target, View source) {
    this.target = target;

    target.mLinearLayoutRoot = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'mLinearLayoutRoot'", LinearLayout.class);
    target.mEditTextFree = Utils.findRequiredViewAsType(source, R.id.edit_free, "field 'mEditTextFree'", EditText.class);
    target.mTextViewMoney = Utils.findRequiredViewAsType(source, R.id.text_money_pre, "field 'mTextViewMoney'", TextView.class);
    target.mLinearLayoutAdd = Utils.findRequiredViewAsType(source, R.id.ll_add_project, "field 'mLinearLayoutAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixOrderActivity2 target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutRoot = null;
    target.mEditTextFree = null;
    target.mTextViewMoney = null;
    target.mLinearLayoutAdd = null;
  }
}
