/*
 * Binds the car report screen's views to fields on CarRePortActivity and routes clicks from four
 * of those views to its onTextClick method, as a Butter Knife Unbinder. The constructor looks up
 * each view by id under a root view, assigns it to the activity and attaches debounced click
 * listeners. The four clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears every field it set and may run only once per binding.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.InputView;
import com.belsatec.master.ui.views.RBView;

public class CarRePortActivity_ViewBinding implements Unbinder {
  private CarRePortActivity target;

  /**
   * itemAddVideoView, imageVideoView, textFixView and baseBackView are held only so unbind can
   * remove the click listeners set on them.
   */
  private View itemAddVideoView;

  private View imageVideoView;

  private View textFixView;

  private View baseBackView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found.
   */
  @UiThread
  public CarRePortActivity_ViewBinding(CarRePortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the activity's layout is inflated into source, because each lookup is required
   * and a missing id fails here rather than leaving a null field.
   */
  @UiThread
  public CarRePortActivity_ViewBinding(final CarRePortActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field only for the error message raised when the id is absent or
    // the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // item_add_video is both a field and a click source, so it is fetched untyped first, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.item_add_video, "field 'mTextViewAdd' and method 'onTextClick'");
    target.mTextViewAdd = Utils.castView(view, R.id.item_add_video, "field 'mTextViewAdd'", TextView.class);
    itemAddVideoView = view;
    // The debounced listener drops a click that follows another too quickly, then forwards the
    // clicked view to onTextClick, which can tell the source by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // image_video follows the same pattern: a typed field plus a click that also goes to
    // onTextClick.
    view = Utils.findRequiredView(source, R.id.image_video, "field 'mImageViewVideo' and method 'onTextClick'");
    target.mImageViewVideo = Utils.castView(view, R.id.image_video, "field 'mImageViewVideo'", ImageView.class);
    imageVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mImageViewVideoLogo = Utils.findRequiredViewAsType(source, R.id.image_video_logo, "field 'mImageViewVideoLogo'", ImageView.class);
    target.mImageViewHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'mImageViewHead'", ImageView.class);
    target.mInputViewFl = Utils.findRequiredViewAsType(source, R.id.left_top, "field 'mInputViewFl'", InputView.class);
    target.mInputViewFr = Utils.findRequiredViewAsType(source, R.id.right_top, "field 'mInputViewFr'", InputView.class);
    target.mInputViewBl = Utils.findRequiredViewAsType(source, R.id.left_buttom, "field 'mInputViewBl'", InputView.class);
    target.mInputViewbr = Utils.findRequiredViewAsType(source, R.id.right_buttom, "field 'mInputViewbr'", InputView.class);
    target.mInputViewChong = Utils.findRequiredViewAsType(source, R.id.chong_qi, "field 'mInputViewChong'", InputView.class);
    target.type_remark = Utils.findRequiredViewAsType(source, R.id.type_remark, "field 'type_remark'", InputView.class);
    target.input_light_remark = Utils.findRequiredViewAsType(source, R.id.input_light_remark, "field 'input_light_remark'", InputView.class);
    target.input_fu = Utils.findRequiredViewAsType(source, R.id.input_fu, "field 'input_fu'", InputView.class);
    target.rbview_type_status = Utils.findRequiredViewAsType(source, R.id.rbview_type_status, "field 'rbview_type_status'", RBView.class);
    target.rb_view_light = Utils.findRequiredViewAsType(source, R.id.rb_view_light, "field 'rb_view_light'", RBView.class);
    target.rb_ysp = Utils.findRequiredViewAsType(source, R.id.rb_ysp, "field 'rb_ysp'", RBView.class);
    target.zdp_top = Utils.findRequiredViewAsType(source, R.id.zdp_top, "field 'zdp_top'", RBView.class);
    target.zdp_buttom = Utils.findRequiredViewAsType(source, R.id.zdp_buttom, "field 'zdp_buttom'", RBView.class);
    target.rb_ygs = Utils.findRequiredViewAsType(source, R.id.rb_ygs, "field 'rb_ygs'", RBView.class);
    target.rb_lqy = Utils.findRequiredViewAsType(source, R.id.rb_lqy, "field 'rb_lqy'", RBView.class);
    target.rb_wg = Utils.findRequiredViewAsType(source, R.id.rb_wg, "field 'rb_wg'", RBView.class);
    target.input_dec = Utils.findRequiredViewAsType(source, R.id.input_dec, "field 'input_dec'", EditText.class);
    target.mTextViewCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'mTextViewCarNum'", TextView.class);
    target.llServiceContent = Utils.findRequiredViewAsType(source, R.id.ll_service_content, "field 'llServiceContent'", LinearLayout.class);
    target.rvRePortDec = Utils.findRequiredViewAsType(source, R.id.rv_report_dec, "field 'rvRePortDec'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // text_fix and base_back are bound only for clicks, with no activity field, so only the local
    // View references keep them.
    view = Utils.findRequiredView(source, R.id.text_fix, "method 'onTextClick'");
    textFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onTextClick'");
    baseBackView = view;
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
    // The target is read into a local and this.target is cleared before any work, so a second
    // unbind throws instead of clearing twice.
    CarRePortActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every field that the constructor set on the activity.
    target.mRecyclerView = null;
    target.mTextViewAdd = null;
    target.mImageViewVideo = null;
    target.mImageViewVideoLogo = null;
    target.mImageViewHead = null;
    target.mInputViewFl = null;
    target.mInputViewFr = null;
    target.mInputViewBl = null;
    target.mInputViewbr = null;
    target.mInputViewChong = null;
    target.type_remark = null;
    target.input_light_remark = null;
    target.input_fu = null;
    target.rbview_type_status = null;
    target.rb_view_light = null;
    target.rb_ysp = null;
    target.zdp_top = null;
    target.zdp_buttom = null;
    target.rb_ygs = null;
    target.rb_lqy = null;
    target.rb_wg = null;
    target.input_dec = null;
    target.mTextViewCarNum = null;
    target.llServiceContent = null;
    target.rvRePortDec = null;
    target.rlTitle = null;
    target.mScrollView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, and the View
    // references are cleared after.
    itemAddVideoView.setOnClickListener(null);
    itemAddVideoView = null;
    imageVideoView.setOnClickListener(null);
    imageVideoView = null;
    textFixView.setOnClickListener(null);
    textFixView = null;
    baseBackView.setOnClickListener(null);
    baseBackView = null;
  }
}
