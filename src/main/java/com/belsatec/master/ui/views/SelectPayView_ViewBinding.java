/*
 * Performs the view binding for SelectPayView: it finds each child by id, stores it in the
 * target's fields and routes clicks on the three payment rows to onTextClick. The three row views
 * are kept so that unbind can later remove their listeners and clear every field. A second unbind
 * throws.
 */
package com.belsatec.master.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class SelectPayView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private SelectPayView target;

  /**
   * These references are kept only so unbind can detach the click listeners.
   */
  private View viewWall;
  private View viewAlis;
  private View viewWxin;

  @UiThread
  public SelectPayView_ViewBinding(SelectPayView target) {
    // The view is both target and lookup root, which matches ButterKnife.bind(this, this) in
    // SelectPayView.
    this(target, target);
  }

  @UiThread
  public SelectPayView_ViewBinding(final SelectPayView target, View source) {
    this.target = target;

    View view;
    target.mLlPaysRoot0 = Utils.findRequiredViewAsType(source, R.id.ll_pays_root0, "field 'mLlPaysRoot0'", LinearLayout.class);
    // A single lookup serves both the field and the click handler. The description string appears
    // in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_pays_wall, "field 'mLlPaysRoot1' and method 'onTextClick'");
    target.mLlPaysRoot1 = Utils.castView(view, R.id.ll_pays_wall, "field 'mLlPaysRoot1'", LinearLayout.class);
    viewWall = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, then forwards to
    // onTextClick with the clicked view, so that method's switch on the view id works.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mLlPaysRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_pays_root2, "field 'mLlPaysRoot2'", LinearLayout.class);
    target.mCbPaysPays = Utils.findRequiredViewAsType(source, R.id.cb_pays_pays, "field 'mCbPaysPays'", CheckBox.class);
    target.mCbPaysKeys = Utils.findRequiredViewAsType(source, R.id.cb_pays_keys, "field 'mCbPaysKeys'", CheckBox.class);
    target.mTvPaysWall = Utils.findRequiredViewAsType(source, R.id.tv_pays_wall, "field 'mTvPaysWall'", TextView.class);
    target.mTvPaysAlis = Utils.findRequiredViewAsType(source, R.id.tv_pays_alis, "field 'mTvPaysAlis'", TextView.class);
    target.mTvPaysWxin = Utils.findRequiredViewAsType(source, R.id.tv_pays_wxin, "field 'mTvPaysWxin'", TextView.class);
    target.mIvPaysWall = Utils.findRequiredViewAsType(source, R.id.iv_pays_wall, "field 'mIvPaysWall'", ImageView.class);
    target.mIvPaysAlis = Utils.findRequiredViewAsType(source, R.id.iv_pays_alis, "field 'mIvPaysAlis'", ImageView.class);
    target.mIvPaysWxin = Utils.findRequiredViewAsType(source, R.id.iv_pays_wxin, "field 'mIvPaysWxin'", ImageView.class);
    // The alipay and wechat rows have no field; they are looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.ll_pays_alis, "method 'onTextClick'");
    viewAlis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pays_wxin, "method 'onTextClick'");
    viewWxin = view;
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
    SelectPayView target = this.target;
    // Calling unbind twice fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPaysRoot0 = null;
    target.mLlPaysRoot1 = null;
    target.mLlPaysRoot2 = null;
    target.mCbPaysPays = null;
    target.mCbPaysKeys = null;
    target.mTvPaysWall = null;
    target.mTvPaysAlis = null;
    target.mTvPaysWxin = null;
    target.mIvPaysWall = null;
    target.mIvPaysAlis = null;
    target.mIvPaysWxin = null;

    // Removing the listeners drops the anonymous listeners' hold on the target view.
    viewWall.setOnClickListener(null);
    viewWall = null;
    viewAlis.setOnClickListener(null);
    viewAlis = null;
    viewWxin.setOnClickListener(null);
    viewWxin = null;
  }
}
