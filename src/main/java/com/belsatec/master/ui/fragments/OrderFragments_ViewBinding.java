/*
 * Connects OrderFragments to its layout. Five views become fields on the fragment. Two of them,
 * the check box and the shop-name text, also take clicks, as do eight views that have no field.
 * Each click listener forwards the clicked view to target.onClick. The binding keeps its own
 * reference to all ten clickable views, so unbind can detach each listener after clearing the
 * fragment's fields. Only the two-argument constructor exists, so the caller must supply the root
 * view.
 */
package com.belsatec.master.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

/**
 * Binds the fields of OrderFragments and routes ten clicks to onClick, which switches on the
 * view id.
 */
public class OrderFragments_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor; unbind nulls it first and uses that null to refuse a second call.
   */
  private OrderFragments target;

  /**
   * Holds the rl_order view. The nine View fields after it do the same for their own ids, and each
   * is filled once in the constructor.
   */
  private View rlOrderView;

  private View rlSendOrderView;

  private View rlOpenOrderView;

  private View tvHomeMap0View;

  private View tvHomeMap1View;

  private View tvHomeMap2View;

  private View rlOpenCardView;

  private View rlMoreView;

  private View textShopNameView;

  private View checkOpenView;

  /**
   * target is final because every anonymous listener below captures it and calls onClick on it.
   */
  @UiThread
  public OrderFragments_ViewBinding(final OrderFragments target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is assigned here, copied into its own field, then
    // given a listener.
    View view;
    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    view = Utils.findRequiredView(source, R.id.check_open, "field 'mCheckBox' and method 'onClick'");
    // A view that is both a field and clickable is found first and cast second. The lookup
    // description names both the field and onClick, so a failure message says which ones need the
    // id.
    target.mCheckBox = Utils.castView(view, R.id.check_open, "field 'mCheckBox'", CheckBox.class);
    checkOpenView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // through a post after each click. A double tap, or taps on two of these views within the same
    // frame, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on unchanged.
        target.onClick(p0);
      }
    });
    // Plain field lookups have no listener, so the binding keeps no reference to them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewSendOrders = Utils.findRequiredViewAsType(source, R.id.text_send_orders, "field 'mTextViewSendOrders'", TextView.class);
    // The shop name is both a displayed field and a click target, so it uses the same two-step
    // lookup as the check box.
    view = Utils.findRequiredView(source, R.id.text_shop_name, "field 'mTextViewShopName' and method 'onClick'");
    target.mTextViewShopName = Utils.castView(view, R.id.text_shop_name, "field 'mTextViewShopName'", TextView.class);
    textShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewOpenTip = Utils.findRequiredViewAsType(source, R.id.text_open_tip, "field 'mTextViewOpenTip'", TextView.class);
    // Click-only views get no field on the target; the reference kept here lets unbind remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_order, "method 'onClick'");
    rlSendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_order, "method 'onClick'");
    rlOpenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_map0, "method 'onClick'");
    tvHomeMap0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_map1, "method 'onClick'");
    tvHomeMap1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_map2, "method 'onClick'");
    tvHomeMap2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_card, "method 'onClick'");
    rlOpenCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onClick'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragments target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any cleanup, so a second unbind throws at the check above instead of touching
    // views that are already cleared.
    this.target = null;

    // Only the five fields clear state on the fragment; the click-only views were never fragment
    // fields.
    target.mCheckBox = null;
    target.mRecyclerView = null;
    target.mTextViewSendOrders = null;
    target.mTextViewShopName = null;
    target.mTextViewOpenTip = null;

    // The listeners capture the target, so they are removed before the references are dropped.
    checkOpenView.setOnClickListener(null);
    // Each reference is nulled right after its listener is removed. The guard above ensures these
    // calls never run on references that are already null.
    checkOpenView = null;
    textShopNameView.setOnClickListener(null);
    textShopNameView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlSendOrderView.setOnClickListener(null);
    rlSendOrderView = null;
    rlOpenOrderView.setOnClickListener(null);
    rlOpenOrderView = null;
    tvHomeMap0View.setOnClickListener(null);
    tvHomeMap0View = null;
    tvHomeMap1View.setOnClickListener(null);
    tvHomeMap1View = null;
    tvHomeMap2View.setOnClickListener(null);
    tvHomeMap2View = null;
    rlOpenCardView.setOnClickListener(null);
    rlOpenCardView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
  }
}
