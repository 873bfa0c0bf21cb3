/*
 * Binds SettingsActivity's annotated fields and click handler to views found under a root view,
 * and undoes this in unbind. The one-argument constructor uses the activity window's decor view as
 * that root. The two text views and three check boxes are assigned directly. Each of the five
 * clickable views gets a DebouncingOnClickListener that forwards to onTextClick, which switches on
 * the view id, and each is kept in a field so unbind can detach its listener.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private SettingsActivity target;

    /**
     * These five fields exist only so unbind can remove the listener from each clickable view.
     */
    private View view2131231085;
    private View view2131231063;
    private View view2131231056;
    private View view2131231098;
    private View view2131231387;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type, so a layout that drops one of these ids fails
        // at binding time.
        target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'mTextViewTotal'", TextView.class);
        target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextViewVersion'", TextView.class);
        target.mCheckBoxJP = Utils.findRequiredViewAsType(source, R.id.check_box_jp, "field 'mCheckBoxJP'", CheckBox.class);
        target.mCheckBoxYY = Utils.findRequiredViewAsType(source, R.id.check_box_yy, "field 'mCheckBoxYY'", CheckBox.class);
        target.mCheckBoxZD = Utils.findRequiredViewAsType(source, R.id.check_box_zd, "field 'mCheckBoxZD'", CheckBox.class);
        // The same pattern repeats for all five ids. DebouncingOnClickListener ignores clicks that
        // follow one another too closely, so a quick double tap runs onTextClick once.
        view = Utils.findRequiredView(source, R.id.ll_pwd, "method 'onTextClick'");
        view2131231085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onTextClick'");
        view2131231063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onTextClick'");
        view2131231056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_use, "method 'onTextClick'");
        view2131231098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_setting_info, "method 'onTextClick'");
        view2131231387 = view;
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
        SettingsActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call sets target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops the references from the views back to the
        // activity after unbinding.
        target.mTextViewTotal = null;
        target.mTextViewVersion = null;
        target.mCheckBoxJP = null;
        target.mCheckBoxYY = null;
        target.mCheckBoxZD = null;

        view2131231085.setOnClickListener(null);
        view2131231085 = null;
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
        view2131231056.setOnClickListener(null);
        view2131231056 = null;
        view2131231098.setOnClickListener(null);
        view2131231098 = null;
        view2131231387.setOnClickListener(null);
        view2131231387 = null;
    }
}
