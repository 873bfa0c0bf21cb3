/*
 * Connects the nine text views of the wallet bill screen to the activity's fields by id and
 * detaches them again on unbind.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class WalletBagDetailsActivity_ViewBinding implements Unbinder {
  private WalletBagDetailsActivity target;

  @UiThread
  public WalletBagDetailsActivity_ViewBinding(WalletBagDetailsActivity target) {
    // Looks up views under the window's decor view, which holds the layout once the activity's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBagDetailsActivity_ViewBinding(WalletBagDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or is not a TextView, naming the
    // field in the error; a throw leaves the fields after it unbound.
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextViewMoney'", TextView.class);
    target.text_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'text_status'", TextView.class);
    target.mTextViewFlag1 = Utils.findRequiredViewAsType(source, R.id.text_flag1, "field 'mTextViewFlag1'", TextView.class);
    target.mTextViewFlag2 = Utils.findRequiredViewAsType(source, R.id.text_flag2, "field 'mTextViewFlag2'", TextView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'mTextView2'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'mTextViewOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBagDetailsActivity target = this.target;
    // Bindings can be cleared only once; the target is nulled before the fields, so a repeated
    // unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.mTextViewName = null;
    target.mTextViewMoney = null;
    target.text_status = null;
    target.mTextViewFlag1 = null;
    target.mTextViewFlag2 = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextViewTime = null;
    target.mTextViewOrder = null;
  }
}
