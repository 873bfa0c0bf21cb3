/*
 * Binds the four annotated views of MoreServiceActivity2 by id and routes clicks on tv_more_done
 * to onTextClick; unbind nulls those fields and removes the click listener. The views are looked
 * up in the given source view, so binding must happen after the layout is set.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class MoreServiceActivity2_ViewBinding implements Unbinder {
  private MoreServiceActivity2 target;

  private View tvMoreDoneView;

  @UiThread
  public MoreServiceActivity2_ViewBinding(MoreServiceActivity2 target) {
    // Uses the window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreServiceActivity2_ViewBinding(final MoreServiceActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.mTlMoreTabs = Utils.findRequiredViewAsType(source, R.id.tl_more_tabs, "field 'mTlMoreTabs'", TabLayout.class);
    target.mTvMoreNums = Utils.findRequiredViewAsType(source, R.id.tv_more_nums, "field 'mTvMoreNums'", TextView.class);
    target.mTvMoreCoin = Utils.findRequiredViewAsType(source, R.id.tv_more_coin, "field 'mTvMoreCoin'", TextView.class);
    target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'mRecyclerGood'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_done, "method 'onTextClick'");
    tvMoreDoneView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onTextClick twice.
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
    MoreServiceActivity2 target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlMoreTabs = null;
    target.mTvMoreNums = null;
    target.mTvMoreCoin = null;
    target.mRecyclerGood = null;

    // The view reference is kept only so its listener can be removed here.
    tvMoreDoneView.setOnClickListener(null);
    tvMoreDoneView = null;
  }
}
