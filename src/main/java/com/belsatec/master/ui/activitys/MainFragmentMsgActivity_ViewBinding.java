package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the message list, its refresh layout, the empty tip and the detail pane of
 * MainFragmentMsgActivity.
 */
public class MainFragmentMsgActivity_ViewBinding implements Unbinder {
  private MainFragmentMsgActivity target;

  @UiThread
  public MainFragmentMsgActivity_ViewBinding(MainFragmentMsgActivity target) {
    // Looks the views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainFragmentMsgActivity_ViewBinding(MainFragmentMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextViewTip'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTextViewDtail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'mTextViewDtail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentMsgActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewTip = null;
    target.mSmartRefreshLayout = null;
    target.mScrollView = null;
    target.mTextViewDtail = null;
  }
}
