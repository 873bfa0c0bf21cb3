/*
 * Wires MoneyFragments to its layout. Three text views are stored on the fragment, and four views
 * forward clicks to its onTextOnclick. Two of these views, user_money and text_unfinsh_money, are
 * both fields and click sources. unbind clears the fragment fields and removes the listeners, and
 * it may run only once.
 */
package com.belsatec.master.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class MoneyFragments_ViewBinding implements Unbinder {
  private MoneyFragments target;

  /**
   * These views are held only so that unbind can detach their listeners; text_with_draw and
   * text_bank have no field on the fragment.
   */
  private View userMoneyView;

  private View textUnfinshMoneyView;

  private View textWithDrawView;

  private View textBankView;

  @UiThread
  public MoneyFragments_ViewBinding(final MoneyFragments target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the exception for a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.user_money, "field 'mTextViewUseMoneyTotal' and method 'onTextOnclick'");
    target.mTextViewUseMoneyTotal = Utils.castView(view, R.id.user_money, "field 'mTextViewUseMoneyTotal'", TextView.class);
    userMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_unfinsh_money, "field 'mTextViewUnfinishMoney' and method 'onTextOnclick'");
    target.mTextViewUnfinishMoney = Utils.castView(view, R.id.text_unfinsh_money, "field 'mTextViewUnfinishMoney'", TextView.class);
    textUnfinshMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextOnclick(p0);
      }
    });
    // month_money is display-only, so it gets no listener and is not among the held views.
    target.mTextViewMonthMoney = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'mTextViewMonthMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_with_draw, "method 'onTextOnclick'");
    textWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_bank, "method 'onTextOnclick'");
    textBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyFragments target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewUseMoneyTotal = null;
    target.mTextViewUnfinishMoney = null;
    target.mTextViewMonthMoney = null;

    userMoneyView.setOnClickListener(null);
    userMoneyView = null;
    textUnfinshMoneyView.setOnClickListener(null);
    textUnfinshMoneyView = null;
    textWithDrawView.setOnClickListener(null);
    textWithDrawView = null;
    textBankView.setOnClickListener(null);
    textBankView = null;
  }
}
