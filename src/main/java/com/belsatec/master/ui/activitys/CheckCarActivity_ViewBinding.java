/*
 * Looks up the views CheckCarActivity needs inside a root view, stores them in the activity's
 * fields, and wires five clickable views to the activity's onTextClick through debouncing
 * listeners. All lookups run once in the constructor. unbind later reverses them by nulling each
 * field and removing each listener. A missing id or a view of the wrong type makes the constructor
 * throw, so the layout must contain every id used here.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.ClearEditText;

public class CheckCarActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    private CheckCarActivity target;

    /**
     * The five View fields keep each clickable view so unbind can detach its listener; two of them
     * (base_back and iv_photo_cjh) have no matching field on the activity.
     */
    private View textBaoxianView;

    private View textNianjiangView;

    private View textCarModelView;

    private View baseBackView;

    private View photoCjhView;

    @UiThread
    public CheckCarActivity_ViewBinding(CheckCarActivity target) {
        // Binds against the activity's window decor view, so the content layout must be set before
        // this runs, otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckCarActivity_ViewBinding(final CheckCarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; the quoted text only appears in the
        // exception message when the id is absent or the type differs.
        target.mRecyclerView0 = Utils.findRequiredViewAsType(source, R.id.recycler_view0, "field 'mRecyclerView0'", RecyclerView.class);
        target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
        target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
        // Clickable views are first found untyped, so the same View can both be cast into the
        // field and receive the listener.
        view = Utils.findRequiredView(source, R.id.text_baoxian, "field 'mTextViewBaoxian' and method 'onTextClick'");
        target.mTextViewBaoxian = Utils.castView(view, R.id.text_baoxian, "field 'mTextViewBaoxian'", TextView.class);
        textBaoxianView = view;
        // DebouncingOnClickListener ignores a click that comes before the previous accepted click
        // has been reset, and passes the clicked view on, so one onTextClick serves all five views
        // with that view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_nianjiang, "field 'mTextViewNianjiang' and method 'onTextClick'");
        target.mTextViewNianjiang = Utils.castView(view, R.id.text_nianjiang, "field 'mTextViewNianjiang'", TextView.class);
        textNianjiangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        target.text_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'text_car_num'", TextView.class);
        target.text_cjh = Utils.findRequiredViewAsType(source, R.id.text_cjh, "field 'text_cjh'", EditText.class);
        target.edit_lcs = Utils.findRequiredViewAsType(source, R.id.edit_lcs, "field 'edit_lcs'", EditText.class);
        target.mLlOpenRoot = Utils.findRequiredViewAsType(source, R.id.ll_open_root, "field 'mLlOpenRoot'", LinearLayout.class);
        target.mEtOpenAddr = Utils.findRequiredViewAsType(source, R.id.et_open_addr, "field 'mEtOpenAddr'", ClearEditText.class);
        target.mEtOpenMemo = Utils.findRequiredViewAsType(source, R.id.et_open_memo, "field 'mEtOpenMemo'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.text_car_model, "field 'mTextViewModel' and method 'onTextClick'");
        target.mTextViewModel = Utils.castView(view, R.id.text_car_model, "field 'mTextViewModel'", TextView.class);
        textCarModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        target.llServiceContent = Utils.findRequiredViewAsType(source, R.id.ll_service_content, "field 'llServiceContent'", LinearLayout.class);
        target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tvServiceDate'", TextView.class);
        target.rvRePortDec = Utils.findRequiredViewAsType(source, R.id.rv_report_dec, "field 'rvRePortDec'", RecyclerView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        // base_back is bound only for its click, so it is found but never cast or stored on the
        // activity; iv_photo_cjh below is handled the same way.
        view = Utils.findRequiredView(source, R.id.base_back, "method 'onTextClick'");
        baseBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo_cjh, "method 'onTextClick'");
        photoCjhView = view;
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
        // Copies the target to a local before clearing the field, so a second unbind call sees
        // null and throws instead of running again.
        CheckCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views from this layout.
        target.mRecyclerView0 = null;
        target.mRecyclerView1 = null;
        target.mRecyclerView2 = null;
        target.mTextViewBaoxian = null;
        target.mTextViewNianjiang = null;
        target.text_car_num = null;
        target.text_cjh = null;
        target.edit_lcs = null;
        target.mLlOpenRoot = null;
        target.mEtOpenAddr = null;
        target.mEtOpenMemo = null;
        target.mTextViewModel = null;
        target.llServiceContent = null;
        target.tvServiceDate = null;
        target.rvRePortDec = null;
        target.rlTitle = null;
        target.mScrollView = null;

        // Each anonymous listener captures the activity, so removing the listeners stops the views
        // from keeping the activity reachable through them.
        textBaoxianView.setOnClickListener(null);
        textBaoxianView = null;
        textNianjiangView.setOnClickListener(null);
        textNianjiangView = null;
        textCarModelView.setOnClickListener(null);
        textCarModelView = null;
        baseBackView.setOnClickListener(null);
        baseBackView = null;
        photoCjhView.setOnClickListener(null);
        photoCjhView = null;
    }
}
