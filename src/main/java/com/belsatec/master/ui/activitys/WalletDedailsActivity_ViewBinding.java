/*
 * Connects the activity's annotated fields to views found under a source view, and sends clicks on
 * text_trans and text_mouth to onTextOnclick. The clicks go through DebouncingOnClickListener,
 * which ignores further clicks until a posted reset runs. unbind clears the fields and detaches
 * both listeners, and it may be called only once.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletDedailsActivity_ViewBinding implements Unbinder {
  private WalletDedailsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view later.
   */
  private View view2131231399;

  private View view2131231358;

  @UiThread
  public WalletDedailsActivity_ViewBinding(WalletDedailsActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDedailsActivity_ViewBinding(final WalletDedailsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws when the id is missing; its message names both the field and the
    // click method that needed the view.
    view = Utils.findRequiredView(source, R.id.text_trans, "field 'mTextViewTrans' and method 'onTextOnclick'");
    target.mTextViewTrans = Utils.castView(view, R.id.text_trans, "field 'mTextViewTrans'", TextView.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mouth, "field 'mTextViewMouth' and method 'onTextOnclick'");
    target.mTextViewMouth = Utils.castView(view, R.id.text_mouth, "field 'mTextViewMouth'", TextView.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextOnclick(p0);
      }
    });
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextViewTip'", TextView.class);
    target.mTextViewTxtTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'mTextViewTxtTotal'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDedailsActivity target = this.target;
    // A second call throws IllegalStateException, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewTrans = null;
    target.mTextViewMouth = null;
    target.mTextViewTip = null;
    target.mTextViewTxtTotal = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners drops their reference to the activity, which is captured as target.
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
  }
}
