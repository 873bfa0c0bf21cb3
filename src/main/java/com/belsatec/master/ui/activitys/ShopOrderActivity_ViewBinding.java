/*
 * Connects ShopOrderActivity's fields to its layout: each view is looked up by id under a root
 * view, cast to the field's type and stored on the activity. The date, start-date and cabinet
 * views also get debounced click listeners that forward to onTextClick. unbind reverses this by
 * nulling every field and detaching the listeners, and works once; a second call throws
 * IllegalStateException.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.antiless.support.widget.TabLayout;
import com.belsatec.master.R;
import com.robinhood.ticker.TickerView;

public class ShopOrderActivity_ViewBinding implements Unbinder {
  private ShopOrderActivity target;

  /**
   * Kept so unbind can detach the click listeners from the same view objects after the activity
   * fields are cleared.
   */
  private View viewTextDate;
  private View viewTextKey;
  private View viewStartTextDate;

  @UiThread
  public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
    // Searches under the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.text_date, "field 'mTextViewDate' and method 'onTextClick'");
    target.mTextViewDate = Utils.castView(view, R.id.text_date, "field 'mTextViewDate'", TextView.class);
    viewTextDate = view;
    // The debouncing listener drops a rapid second click, so one double tap opens a picker only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewFlag = Utils.findRequiredViewAsType(source, R.id.text_total_flag, "field 'mTextViewFlag'", TextView.class);
    target.mTextViewOrderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'mTextViewOrderMoney'", TickerView.class);
    target.mTextViewRealPrice = Utils.findRequiredViewAsType(source, R.id.order_real_price, "field 'mTextViewRealPrice'", TickerView.class);
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'mTextViewTotal'", TickerView.class);
    view = Utils.findRequiredView(source, R.id.text_key, "field 'mTextViewKey' and method 'onTextClick'");
    target.mTextViewKey = Utils.castView(view, R.id.text_key, "field 'mTextViewKey'", TextView.class);
    viewTextKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_text_date, "field 'mTextViewStart' and method 'onTextClick'");
    target.mTextViewStart = Utils.castView(view, R.id.start_text_date, "field 'mTextViewStart'", TextView.class);
    viewStartTextDate = view;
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
    ShopOrderActivity target = this.target;
    // target is the bound flag: it is non-null until the first unbind clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTextViewDate = null;
    target.mTextViewTitle = null;
    target.mTextViewFlag = null;
    target.mTextViewOrderMoney = null;
    target.mTextViewRealPrice = null;
    target.mTextViewTotal = null;
    target.mTextViewKey = null;
    target.mTextViewStart = null;

    // The listeners are removed through the saved view references, since the activity fields were
    // just set to null.
    viewTextDate.setOnClickListener(null);
    viewTextDate = null;
    viewTextKey.setOnClickListener(null);
    viewTextKey = null;
    viewStartTextDate.setOnClickListener(null);
    viewStartTextDate = null;
  }
}
