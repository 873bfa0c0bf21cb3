/*
 * Binds the five view fields of OpenOrderSuccessActivity and clears them again. The one-argument
 * constructor searches the activity's decor view; the two-argument one looks up each id in the
 * given view and casts it to the field's type. That lookup fails on a missing or wrongly typed
 * view. unbind nulls every field and the stored target, so each binding can be released once.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class OpenOrderSuccessActivity_ViewBinding implements Unbinder {
    private OpenOrderSuccessActivity target;

    @UiThread
    public OpenOrderSuccessActivity_ViewBinding(OpenOrderSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenOrderSuccessActivity_ViewBinding(OpenOrderSuccessActivity target, View source) {
        this.target = target;

        target.mLlPaysRoot = Utils.findRequiredViewAsType(source, R.id.ll_pays_root, "field 'mLlPaysRoot'", LinearLayout.class);
        target.mLlPaysView = Utils.findRequiredViewAsType(source, R.id.ll_pays_view, "field 'mLlPaysView'", LinearLayout.class);
        target.mIvPaysLogo = Utils.findRequiredViewAsType(source, R.id.iv_pays_logo, "field 'mIvPaysLogo'", ImageView.class);
        target.mTvPaysName = Utils.findRequiredViewAsType(source, R.id.tv_pays_name, "field 'mTvPaysName'", TextView.class);
        target.mTvPaysTips = Utils.findRequiredViewAsType(source, R.id.tv_pays_tips, "field 'mTvPaysTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenOrderSuccessActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlPaysRoot = null;
        target.mLlPaysView = null;
        target.mIvPaysLogo = null;
        target.mTvPaysName = null;
        target.mTvPaysTips = null;
    }
}
