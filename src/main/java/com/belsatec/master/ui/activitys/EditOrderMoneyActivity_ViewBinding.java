/*
 * Finds the info text and the two inputs of EditOrderMoneyActivity in a root view and stores them
 * in its fields; unbind nulls them again and throws if called a second time. A missing id or a
 * wrong view type makes the constructor throw.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class EditOrderMoneyActivity_ViewBinding implements Unbinder {
    private EditOrderMoneyActivity target;

    @UiThread
    public EditOrderMoneyActivity_ViewBinding(EditOrderMoneyActivity target) {
        // Uses the window decor view, so the activity's layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditOrderMoneyActivity_ViewBinding(EditOrderMoneyActivity target, View source) {
        this.target = target;

        target.mTextViewInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextViewInfo'", TextView.class);
        target.mEditTextDesc = Utils.findRequiredViewAsType(source, R.id.edit_input_desc, "field 'mEditTextDesc'", EditText.class);
        target.mEditTextFee = Utils.findRequiredViewAsType(source, R.id.edit_input_fee, "field 'mEditTextFee'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditOrderMoneyActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewInfo = null;
        target.mEditTextDesc = null;
        target.mEditTextFee = null;
    }
}
