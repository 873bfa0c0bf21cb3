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
 * Binds the question list, the feedback input and its length counter of HelpCallBackActivity.
 */
public class HelpCallBackActivity_ViewBinding implements Unbinder {
  private HelpCallBackActivity target;

  @UiThread
  public HelpCallBackActivity_ViewBinding(HelpCallBackActivity target) {
    // Looks the views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCallBackActivity_ViewBinding(HelpCallBackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEditText'", EditText.class);
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'mTextViewTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCallBackActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditText = null;
    target.mTextViewTotal = null;
  }
}
