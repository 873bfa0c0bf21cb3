/*
 * Connects MineFragments to its inflated layout: the constructor looks up each view by id, stores
 * the ones the fragment keeps as fields, and attaches a click listener to seven views that all
 * forward to the fragment's onTextClick. The clickable views are also held here so that unbind can
 * later detach those listeners. Construction needs the layout to exist already and is marked for
 * the UI thread. unbind may run only once, because a second call finds target already cleared and
 * throws.
 */
package com.belsatec.master.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.GradesView;

public class MineFragments_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is also how a repeated unbind is detected.
   */
  private MineFragments target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener. Four
   * of them (text_pingjia, text_my_count, text_recall, mine_setting) have no matching field on the
   * fragment.
   */
  private View textUInfoView;

  private View textShopTongView;

  private View textWithDrawView;

  private View textPingjiaView;

  private View textMyCountView;

  private View textRecallView;

  private View mineSettingView;

  @UiThread
  public MineFragments_ViewBinding(final MineFragments target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type. A layout change that drops one of these ids therefore fails at
    // binding time instead of leaving a null field.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'mImageView'", ImageView.class);
    target.mGradesView = Utils.findRequiredViewAsType(source, R.id.grade_view, "field 'mGradesView'", GradesView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewAddr = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'mTextViewAddr'", TextView.class);
    // The same looked-up view serves as both the fragment's field and the click source, so it is
    // fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.text_u_info, "field 'mTextView' and method 'onTextClick'");
    target.mTextView = Utils.castView(view, R.id.text_u_info, "field 'mTextView'", TextView.class);
    textUInfoView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onTextClick once. Every listener passes the clicked view, which lets the
    // fragment tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mTextViewOp = Utils.findRequiredViewAsType(source, R.id.text_op, "field 'mTextViewOp'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_shop_tong, "field 'mTextShopTong' and method 'onTextClick'");
    target.mTextShopTong = Utils.castView(view, R.id.text_shop_tong, "field 'mTextShopTong'", TextView.class);
    textShopTongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_with_draw, "field 'mTextWithDraw' and method 'onTextClick'");
    target.mTextWithDraw = Utils.castView(view, R.id.text_with_draw, "field 'mTextWithDraw'", TextView.class);
    textWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // From here on, views are bound only for their click handler; the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.text_pingjia, "method 'onTextClick'");
    textPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_my_count, "method 'onTextClick'");
    textMyCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_recall, "method 'onTextClick'");
    textRecallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onTextClick'");
    mineSettingView = view;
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
    MineFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Only the fields that were assigned in the constructor are reset here; the four click-only
    // views never had fragment fields.
    target.mImageView = null;
    target.mGradesView = null;
    target.mTextViewName = null;
    target.mTextViewAddr = null;
    target.mTextView = null;
    target.mTextViewOp = null;
    target.tvInviteCode = null;
    target.mTextShopTong = null;
    target.mTextWithDraw = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the fragment.
    textUInfoView.setOnClickListener(null);
    textUInfoView = null;
    textShopTongView.setOnClickListener(null);
    textShopTongView = null;
    textWithDrawView.setOnClickListener(null);
    textWithDrawView = null;
    textPingjiaView.setOnClickListener(null);
    textPingjiaView = null;
    textMyCountView.setOnClickListener(null);
    textMyCountView = null;
    textRecallView.setOnClickListener(null);
    textRecallView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
  }
}
