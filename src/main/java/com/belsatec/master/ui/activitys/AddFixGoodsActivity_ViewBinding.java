/*
 * Binds the eight EditText fields of AddFixGoodsActivity with ButterKnife, each to the view whose
 * id has the same name, and sets them back to null on unbind.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class AddFixGoodsActivity_ViewBinding implements Unbinder {
  private AddFixGoodsActivity target;

  @UiThread
  public AddFixGoodsActivity_ViewBinding(AddFixGoodsActivity target) {
    // The single-argument form searches the activity window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFixGoodsActivity_ViewBinding(AddFixGoodsActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not an EditText, makes the lookup throw, with the quoted
    // field description in the message.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_type = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'edit_type'", EditText.class);
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
    target.edit_t = Utils.findRequiredViewAsType(source, R.id.edit_t, "field 'edit_t'", EditText.class);
    target.edit_price = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'edit_price'", EditText.class);
    target.edit_shop = Utils.findRequiredViewAsType(source, R.id.edit_shop, "field 'edit_shop'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.edit_shop_addr = Utils.findRequiredViewAsType(source, R.id.edit_shop_addr, "field 'edit_shop_addr'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFixGoodsActivity target = this.target;
    // A second unbind throws because target is already null. Nulling all eight fields releases the
    // views from the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.edit_type = null;
    target.edit_num = null;
    target.edit_t = null;
    target.edit_price = null;
    target.edit_shop = null;
    target.edit_code = null;
    target.edit_shop_addr = null;
  }
}
