/*
 * Connects WithDrawActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id and stores it into the activity's field. It also
 * attaches a debounced listener that forwards clicks on the next button, the card row and the
 * withdraw-all text to onTextOnclick. The listener views are kept in fields so unbind can detach
 * them, and unbind may run only once.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View btnCardWithdrawNextView;
  private View rlCardWithdrawSelectView;
  private View tvWithdrawAllView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that findRequiredView throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_card_withdraw_next, "field 'mTextViewNext' and method 'onTextOnclick'");
    target.mTextViewNext = Utils.castView(view, R.id.btn_card_withdraw_next, "field 'mTextViewNext'", TextView.class);
    btnCardWithdrawNextView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a rapid second tap on the next button is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextOnclick(p0);
      }
    });
    // Display-only views need no listener and are looked up and cast straight to their declared
    // types.
    target.mTextViewBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_card_shop_name, "field 'mTextViewBankInfo'", TextView.class);
    target.mTextViewBankTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money_flag, "field 'mTextViewBankTip'", TextView.class);
    target.mTextViewflag3 = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_flag3, "field 'mTextViewflag3'", TextView.class);
    target.mEditTextMoney = Utils.findRequiredViewAsType(source, R.id.et_card_withdraw_money, "field 'mEditTextMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_card_withdraw_select, "method 'onTextOnclick'");
    rlCardWithdrawSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'onTextOnclick'");
    tvWithdrawAllView = view;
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
    WithDrawActivity target = this.target;
    // A second unbind fails fast instead of clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNext = null;
    target.mTextViewBankInfo = null;
    target.mTextViewBankTip = null;
    target.mTextViewflag3 = null;
    target.mEditTextMoney = null;

    // Detaching the listeners drops their references to the activity, which would otherwise stay
    // reachable through the views.
    btnCardWithdrawNextView.setOnClickListener(null);
    btnCardWithdrawNextView = null;
    rlCardWithdrawSelectView.setOnClickListener(null);
    rlCardWithdrawSelectView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
  }
}
