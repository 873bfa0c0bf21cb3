/*
 * Connects ten TextViews and two LinearLayouts of OrderDetailActivity's layout to its fields by
 * id, and sets all twelve fields back to null on unbind.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

/**
 * Binds the text fields and the add-on service rows of OrderDetailActivity.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Looks the views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains the ids. All twelve lookups run at once, so a layout
   * missing any id fails at bind time instead of on first use.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.text_project_name = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'text_project_name'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.text_car_num = Utils.findRequiredViewAsType(source, R.id.text_car_num, "field 'text_car_num'", TextView.class);
    target.text_order_sn = Utils.findRequiredViewAsType(source, R.id.text_order_sn, "field 'text_order_sn'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_pay_type = Utils.findRequiredViewAsType(source, R.id.text_pay_type, "field 'text_pay_type'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    // The field names and ids differ here: mTextViewDes reads text_car_dec and mTextViewRemark
    // reads text_car_remark. Renaming an id needs this line changed too.
    target.mTextViewDes = Utils.findRequiredViewAsType(source, R.id.text_car_dec, "field 'mTextViewDes'", TextView.class);
    target.mTextViewRemark = Utils.findRequiredViewAsType(source, R.id.text_car_remark, "field 'mTextViewRemark'", TextView.class);
    // Both containers are checked as LinearLayout, so the views under ll_add_service and
    // ll_add_total must be LinearLayout or a subclass, or the cast check throws.
    target.mLinearLayoutAddService = Utils.findRequiredViewAsType(source, R.id.ll_add_service, "field 'mLinearLayoutAddService'", LinearLayout.class);
    target.mLinearLayoutTotal = Utils.findRequiredViewAsType(source, R.id.ll_add_total, "field 'mLinearLayoutTotal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call is stopped by the check above.
    this.target = null;

    // Every field is set back to null, so the activity keeps no view from the released layout.
    target.text_project_name = null;
    target.text_name = null;
    target.text_phone = null;
    target.text_car_num = null;
    target.text_order_sn = null;
    target.text_time = null;
    target.text_pay_type = null;
    target.text_money = null;
    target.mTextViewDes = null;
    target.mTextViewRemark = null;
    target.mLinearLayoutAddService = null;
    target.mLinearLayoutTotal = null;
  }
}
