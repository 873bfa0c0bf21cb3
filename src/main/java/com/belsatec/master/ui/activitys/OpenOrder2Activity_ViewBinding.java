/*
 * Connects an OpenOrder2Activity to its layout. The constructor fills 15 of the activity's view
 * fields and gives 11 views a debounced click listener that forwards to the activity's
 * onTextClick. Three text views are both field-bound and clickable. The other clickable views are
 * image icons, two LinearLayout rows, a "more" text and a "done" text, which are held only by this
 * binding. unbind clears the 15 fields and detaches all 11 listeners, and it must not be called
 * twice.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.ui.views.SelectPayView;

public class OpenOrder2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value means the bindings are
   * already gone.
   */
  private OpenOrder2Activity target;

  /**
   * These views are retained only so unbind can call setOnClickListener(null) on each. The three
   * tv_open_smss and tv_open_num views are also copied into activity fields.
   */
  private View tvOpenSmssView;
  private View tvOpenNum0View;
  private View tvOpenNum1View;
  private View ivOpenNum0View;
  private View ivOpenNum1View;
  private View ivOpenMobiView;
  private View ivOpenNumsView;
  private View tvOpenMoreView;
  private View llOpenSubsView;
  private View llOpenYousView;
  private View tvOpenDoneView;

  @UiThread
  public OpenOrder2Activity_ViewBinding(OpenOrder2Activity target) {
    // The convenience constructor binds against the whole window's decor view, so it belongs after
    // the activity has inflated its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenOrder2Activity_ViewBinding(final OpenOrder2Activity target, View source) {
    this.target = target;

    // Missing ids or wrong view classes fail fast with IllegalStateException, and the quoted field
    // description names the culprit. A layout change that drops or retypes a view breaks binding
    // at startup, not at first use.
    target.mEtOpenMobi = Utils.findRequiredViewAsType(source, R.id.et_open_mobi, "field 'mEtOpenMobi'", ClearEditText.class);
    target.mLlOpenSmss = Utils.findRequiredViewAsType(source, R.id.ll_open_smss, "field 'mLlOpenSmss'", LinearLayout.class);
    target.mEtOpenSmss = Utils.findRequiredViewAsType(source, R.id.et_open_smss, "field 'mEtOpenSmss'", ClearEditText.class);
    // Looked up once, then used both for the typed mTvOpenSmss field and for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_open_smss, "field 'mTvOpenSmss' and method 'onTextClick'");
    target.mTvOpenSmss = Utils.castView(view, R.id.tv_open_smss, "field 'mTvOpenSmss'", TextView.class);
    tvOpenSmssView = view;
    // The debounce drops clicks that arrive in quick succession, so the first tap reaches
    // onTextClick and repeats are ignored until the main thread moves on to its next posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped; since all 11 sources share this handler, the handler has
        // only its identity to go on.
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_num0, "field 'mTvOpenNum0' and method 'onTextClick'");
    target.mTvOpenNum0 = Utils.castView(view, R.id.tv_open_num0, "field 'mTvOpenNum0'", TextView.class);
    tvOpenNum0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_num1, "field 'mTvOpenNum1' and method 'onTextClick'");
    target.mTvOpenNum1 = Utils.castView(view, R.id.tv_open_num1, "field 'mTvOpenNum1'", TextView.class);
    tvOpenNum1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // These plain lookups attach no listener, so the matching views are not tracked by this
    // binding.
    target.mEtOpenNums = Utils.findRequiredViewAsType(source, R.id.et_open_nums, "field 'mEtOpenNums'", ClearEditText.class);
    target.mTvOpenSubs = Utils.findRequiredViewAsType(source, R.id.tv_open_subs, "field 'mTvOpenSubs'", TextView.class);
    target.mTvOpenYous = Utils.findRequiredViewAsType(source, R.id.tv_open_yous, "field 'mTvOpenYous'", TextView.class);
    target.mEtOpenYous = Utils.findRequiredViewAsType(source, R.id.et_open_yous, "field 'mEtOpenYous'", ClearEditText.class);
    target.mSpOpenPays = Utils.findRequiredViewAsType(source, R.id.sp_open_pays, "field 'mSpOpenPays'", SelectPayView.class);
    target.mTvOpenNums = Utils.findRequiredViewAsType(source, R.id.tv_open_nums, "field 'mTvOpenNums'", TextView.class);
    target.mTvOpenCoin = Utils.findRequiredViewAsType(source, R.id.tv_open_coin, "field 'mTvOpenCoin'", TextView.class);
    target.mRecyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecyclerType'", RecyclerView.class);
    target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'mRecyclerGood'", RecyclerView.class);
    // This icon is bound for its click only, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_open_num0, "method 'onTextClick'");
    ivOpenNum0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_num1, "method 'onTextClick'");
    ivOpenNum1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_mobi, "method 'onTextClick'");
    ivOpenMobiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_nums, "method 'onTextClick'");
    ivOpenNumsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_more, "method 'onTextClick'");
    tvOpenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // A whole LinearLayout row is made clickable here, so a tap anywhere inside it reaches
    // onTextClick unless a child consumes the touch first.
    view = Utils.findRequiredView(source, R.id.ll_open_subs, "method 'onTextClick'");
    llOpenSubsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_yous, "method 'onTextClick'");
    llOpenYousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // This is the last listener attached, and it is also detached last in unbind.
    view = Utils.findRequiredView(source, R.id.tv_open_done, "method 'onTextClick'");
    tvOpenDoneView = view;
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
    OpenOrder2Activity target = this.target;
    // The target is checked first, so a repeated unbind throws IllegalStateException before it
    // touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 15 activity fields set in the constructor are nulled here, in the same order they were
    // assigned.
    target.mEtOpenMobi = null;
    target.mLlOpenSmss = null;
    target.mEtOpenSmss = null;
    target.mTvOpenSmss = null;
    target.mTvOpenNum0 = null;
    target.mTvOpenNum1 = null;
    target.mEtOpenNums = null;
    target.mTvOpenSubs = null;
    target.mTvOpenYous = null;
    target.mEtOpenYous = null;
    target.mSpOpenPays = null;
    target.mTvOpenNums = null;
    target.mTvOpenCoin = null;
    target.mRecyclerType = null;
    target.mRecyclerGood = null;

    // Each listener-bearing view first loses its listener and then this binding's reference, which
    // leaves no path from those views back to the activity.
    tvOpenSmssView.setOnClickListener(null);
    tvOpenSmssView = null;
    tvOpenNum0View.setOnClickListener(null);
    tvOpenNum0View = null;
    tvOpenNum1View.setOnClickListener(null);
    tvOpenNum1View = null;
    ivOpenNum0View.setOnClickListener(null);
    ivOpenNum0View = null;
    ivOpenNum1View.setOnClickListener(null);
    ivOpenNum1View = null;
    ivOpenMobiView.setOnClickListener(null);
    ivOpenMobiView = null;
    ivOpenNumsView.setOnClickListener(null);
    ivOpenNumsView = null;
    tvOpenMoreView.setOnClickListener(null);
    tvOpenMoreView = null;
    llOpenSubsView.setOnClickListener(null);
    llOpenSubsView = null;
    llOpenYousView.setOnClickListener(null);
    llOpenYousView = null;
    tvOpenDoneView.setOnClickListener(null);
    tvOpenDoneView = null;
  }
}
