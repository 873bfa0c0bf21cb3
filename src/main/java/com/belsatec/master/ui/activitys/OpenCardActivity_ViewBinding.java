/*
 * Connects OpenCardActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each field's view by resource id in a source view and checks its type.
 * unbind releases the target and sets every field to null, and it may be called only once per
 * binding.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.SelectPayView;

public class OpenCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which marks the binding as
   * cleared.
   */
  private OpenCardActivity target;

  @UiThread
  public OpenCardActivity_ViewBinding(OpenCardActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCardActivity_ViewBinding(OpenCardActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception. The quoted field name is used
    // in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewOne = Utils.findRequiredViewAsType(source, R.id.text_card_1, "field 'mTextViewOne'", TextView.class);
    target.mTextViewTwo = Utils.findRequiredViewAsType(source, R.id.text_card_2, "field 'mTextViewTwo'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mEditText'", EditText.class);
    target.mSelectPayView = Utils.findRequiredViewAsType(source, R.id.select_pay_view, "field 'mSelectPayView'", SelectPayView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_open, "field 'mCheckBox'", CheckBox.class);
    target.mLinearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLinearLayoutInfo'", LinearLayout.class);
    target.mCheckBoxPerson = Utils.findRequiredViewAsType(source, R.id.edit_person, "field 'mCheckBoxPerson'", RadioButton.class);
    target.mCheckBoxCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'mCheckBoxCompany'", RadioButton.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditTextEmail'", EditText.class);
    target.mEditTextBankNum = Utils.findRequiredViewAsType(source, R.id.edit_bank_num, "field 'mEditTextBankNum'", EditText.class);
    target.mEditTextBankName = Utils.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'mEditTextBankName'", EditText.class);
    target.mEditTextCall = Utils.findRequiredViewAsType(source, R.id.edit_call, "field 'mEditTextCall'", EditText.class);
    target.mEditTextAddr = Utils.findRequiredViewAsType(source, R.id.edit_addr, "field 'mEditTextAddr'", EditText.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditTextCode'", EditText.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditTextName'", EditText.class);
    target.mTextViewShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'mTextViewShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCardActivity target = this.target;
    // A second unbind fails at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulling each field lets the views be released, and any later access to them fails with a
    // null pointer instead of reaching stale views.
    target.mRecyclerView = null;
    target.mTextViewOne = null;
    target.mTextViewTwo = null;
    target.mEditText = null;
    target.mSelectPayView = null;
    target.mCheckBox = null;
    target.mLinearLayoutInfo = null;
    target.mCheckBoxPerson = null;
    target.mCheckBoxCompany = null;
    target.mEditTextEmail = null;
    target.mEditTextBankNum = null;
    target.mEditTextBankName = null;
    target.mEditTextCall = null;
    target.mEditTextAddr = null;
    target.mEditTextCode = null;
    target.mEditTextName = null;
    target.mTextViewShopName = null;
  }
}
