/*
 * Binds four views of the review list screen to fields on CarUserPActivity as a Butter Knife
 * Unbinder; the constructor finds each required view by id under a root view, and unbind clears
 * them once.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarUserPActivity_ViewBinding implements Unbinder {
  private CarUserPActivity target;

  @UiThread
  public CarUserPActivity_ViewBinding(CarUserPActivity target) {
    // Searches the activity's decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarUserPActivity_ViewBinding(CarUserPActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextViewTip'", TextView.class);
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'mTextViewTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarUserPActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTextViewTip = null;
    target.mTextViewTotal = null;
  }
}
