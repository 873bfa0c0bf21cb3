/*
 * Finds the old, new and confirm password inputs of EditPassWordActivity in a root view and stores
 * them in its fields; unbind nulls them and throws if called again. A missing id or a view that is
 * not an EditText makes the constructor throw.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class EditPassWordActivity_ViewBinding implements Unbinder {
    private EditPassWordActivity target;

    @UiThread
    public EditPassWordActivity_ViewBinding(EditPassWordActivity target) {
        // Binds against the decor view, so the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPassWordActivity_ViewBinding(EditPassWordActivity target, View source) {
        this.target = target;

        target.edit_pass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'edit_pass'", EditText.class);
        target.edit_new_pass = Utils.findRequiredViewAsType(source, R.id.edit_new_pass, "field 'edit_new_pass'", EditText.class);
        target.edit_new_pass_1 = Utils.findRequiredViewAsType(source, R.id.edit_new_pass_1, "field 'edit_new_pass_1'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPassWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at once with
        // IllegalStateException.
        this.target = null;

        target.edit_pass = null;
        target.edit_new_pass = null;
        target.edit_new_pass_1 = null;
    }
}
