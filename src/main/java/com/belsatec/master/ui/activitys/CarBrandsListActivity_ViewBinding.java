package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.nanchen.wavesidebar.WaveSideBarView;

/**
 * Binds the brand list, the letter side bar and the sticky index header of CarBrandsListActivity.
 */
public class CarBrandsListActivity_ViewBinding implements Unbinder {
  private CarBrandsListActivity target;

  @UiThread
  public CarBrandsListActivity_ViewBinding(CarBrandsListActivity target) {
    // Looks the views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandsListActivity_ViewBinding(CarBrandsListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.main_side_bar, "field 'mWaveSideBarView'", WaveSideBarView.class);
    target.tvStickyHeaderView = Utils.findRequiredViewAsType(source, R.id.text_index, "field 'tvStickyHeaderView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandsListActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mWaveSideBarView = null;
    target.tvStickyHeaderView = null;
  }
}
