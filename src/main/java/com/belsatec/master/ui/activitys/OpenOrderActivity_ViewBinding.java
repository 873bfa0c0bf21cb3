/*
 * Binds an OpenOrderActivity's layout views: 13 activity fields are filled from the source view,
 * and 9 views receive a debounced listener that calls the activity's onTextClick. Four of those
 * clickable views are also activity fields, including the coupon row, which is stored as a
 * LinearLayout. The other five, the image and more-icon views, are held only by this binding.
 * unbind undoes both parts and throws if it is run again.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.ui.views.SelectPayView;

public class OpenOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; its null state marks a spent binding.
   */
  private OpenOrderActivity target;

  /**
   * Keeps the 9 clickable views so their listeners can be removed at unbind; llCouponView is the
   * coupon row, which is also the mLinearLayoutCoupon field.
   */
  private View textCarPreView;
  private View textCarMiddleView;
  private View textCarFloorAddrPreView;
  private View llCouponView;
  private View imageCarPreView;
  private View imageCarMiddleView;
  private View imageCarAddrPreView;
  private View ivOpenMore0View;
  private View ivOpenMore1View;

  @UiThread
  public OpenOrderActivity_ViewBinding(OpenOrderActivity target) {
    // The one-argument form takes the decor view as the search root, which only works once the
    // content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenOrderActivity_ViewBinding(final OpenOrderActivity target, View source) {
    this.target = target;

    // The first lookup here fails fast with IllegalStateException if text_money_pre is missing or
    // is not a TextView; the same holds for every required lookup in this constructor.
    target.mTextViewTotalM = Utils.findRequiredViewAsType(source, R.id.text_money_pre, "field 'mTextViewTotalM'", TextView.class);
    target.mSelectPayView = Utils.findRequiredViewAsType(source, R.id.select_pay, "field 'mSelectPayView'", SelectPayView.class);
    target.mEtOpenName = Utils.findRequiredViewAsType(source, R.id.et_open_name, "field 'mEtOpenName'", ClearEditText.class);
    target.mTextViewCoupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'mTextViewCoupon'", TextView.class);
    target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'mRecyclerViewType'", RecyclerView.class);
    target.mRecyclerViewService = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'mRecyclerViewService'", RecyclerView.class);
    // The shared view variable is reassigned for each clickable view, and each value is saved to a
    // binding field before the next lookup overwrites it.
    View view = Utils.findRequiredView(source, R.id.text_car_pre, "field 'mTextViewCarPre' and method 'onTextClick'");
    target.mTextViewCarPre = Utils.castView(view, R.id.text_car_pre, "field 'mTextViewCarPre'", TextView.class);
    textCarPreView = view;
    // The debounced listener lets only the first of several rapid taps through to onTextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_car_middle, "field 'mTextViewCarMiddle' and method 'onTextClick'");
    target.mTextViewCarMiddle = Utils.castView(view, R.id.text_car_middle, "field 'mTextViewCarMiddle'", TextView.class);
    textCarMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mEtOpenCode = Utils.findRequiredViewAsType(source, R.id.et_open_code, "field 'mEtOpenCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.text_car_floor_addr_pre, "field 'mTextViewCarAddr' and method 'onTextClick'");
    target.mTextViewCarAddr = Utils.castView(view, R.id.text_car_floor_addr_pre, "field 'mTextViewCarAddr'", TextView.class);
    textCarFloorAddrPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mEtOpenAddr = Utils.findRequiredViewAsType(source, R.id.et_open_addr, "field 'mEtOpenAddr'", ClearEditText.class);
    // castView checks that ll_coupon really is a LinearLayout before storing it, and the whole row
    // then forwards taps to onTextClick.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLinearLayoutCoupon' and method 'onTextClick'");
    target.mLinearLayoutCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLinearLayoutCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mEtOpenMemo = Utils.findRequiredViewAsType(source, R.id.et_open_memo, "field 'mEtOpenMemo'", ClearEditText.class);
    // The last five clickable views get no activity field, so onTextClick can know them only
    // through the p0 it receives.
    view = Utils.findRequiredView(source, R.id.image_car_pre, "method 'onTextClick'");
    imageCarPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_car_middle, "method 'onTextClick'");
    imageCarMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_car_addr_pre, "method 'onTextClick'");
    imageCarAddrPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_more0, "method 'onTextClick'");
    ivOpenMore0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_more1, "method 'onTextClick'");
    ivOpenMore1View = view;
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
    OpenOrderActivity target = this.target;
    // This guard stops a second unbind, because by then target and every view reference below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, activity code must not use these 13 fields; they are null until a new
    // binding is made.
    target.mTextViewTotalM = null;
    target.mSelectPayView = null;
    target.mEtOpenName = null;
    target.mTextViewCoupon = null;
    target.mRecyclerViewType = null;
    target.mRecyclerViewService = null;
    target.mTextViewCarPre = null;
    target.mTextViewCarMiddle = null;
    target.mEtOpenCode = null;
    target.mTextViewCarAddr = null;
    target.mEtOpenAddr = null;
    target.mLinearLayoutCoupon = null;
    target.mEtOpenMemo = null;

    // Listeners are removed in the same order they were attached, and each stored view reference
    // is nulled right after its listener is removed.
    textCarPreView.setOnClickListener(null);
    textCarPreView = null;
    textCarMiddleView.setOnClickListener(null);
    textCarMiddleView = null;
    textCarFloorAddrPreView.setOnClickListener(null);
    textCarFloorAddrPreView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    imageCarPreView.setOnClickListener(null);
    imageCarPreView = null;
    imageCarMiddleView.setOnClickListener(null);
    imageCarMiddleView = null;
    imageCarAddrPreView.setOnClickListener(null);
    imageCarAddrPreView = null;
    ivOpenMore0View.setOnClickListener(null);
    ivOpenMore0View = null;
    ivOpenMore1View.setOnClickListener(null);
    ivOpenMore1View = null;
  }
}
