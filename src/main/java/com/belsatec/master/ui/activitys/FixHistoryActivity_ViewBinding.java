package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

/**
 * Binds the plate input, the history list and the empty tip of FixHistoryActivity.
 */
public class FixHistoryActivity_ViewBinding implements Unbinder {
  private FixHistoryActivity target;

  @UiThread
  public FixHistoryActivity_ViewBinding(FixHistoryActivity target) {
    // Looks the views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixHistoryActivity_ViewBinding(FixHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.mEditTextCar = Utils.findRequiredViewAsType(source, R.id.edit_car_num, "field 'mEditTextCar'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextViewTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixHistoryActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextCar = null;
    target.mRecyclerView = null;
    target.mTextViewTip = null;
  }
}
