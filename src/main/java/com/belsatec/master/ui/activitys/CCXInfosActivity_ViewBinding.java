/*
 * Butter Knife binding for CCXInfosActivity. The constructor looks up the version TextView and the
 * four clickable rows in the given root view, and routes every row's click to target.onText.
 * Because these are required-view lookups, a layout missing any of the ids fails when binding
 * runs, not on the first click. The one-argument form binds against the window's decor view, so
 * the content layout must already be set when it runs.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class CCXInfosActivity_ViewBinding implements Unbinder {
  private CCXInfosActivity target;

  private View textVView;
  private View textGView;
  private View textCView;
  private View textRView;

  @UiThread
  public CCXInfosActivity_ViewBinding(CCXInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCXInfosActivity_ViewBinding(final CCXInfosActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextViewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_v, "method 'onText'");
    textVView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the previous
    // click has been handled. Each row then forwards to the same onText, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_g, "method 'onText'");
    textGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_c, "method 'onText'");
    textCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_r, "method 'onText'");
    textRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CCXInfosActivity target = this.target;
    // unbind may run only once, and a second call throws. Clearing the target first makes that
    // check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewVersion = null;

    // Removing each listener drops the anonymous class's reference to the activity, and nulling
    // the field drops the view itself.
    textVView.setOnClickListener(null);
    textVView = null;
    textGView.setOnClickListener(null);
    textGView = null;
    textCView.setOnClickListener(null);
    textCView = null;
    textRView.setOnClickListener(null);
    textRView = null;
  }
}
