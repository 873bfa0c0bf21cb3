/*
 * Binds ZxinCodeActivity's light toggle. The view with id tv_zxin_deng is stored into mTvZxinDeng
 * and given a debounced click listener that calls onTextClick. unbind clears the field and removes
 * the listener, and throws if called a second time.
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

public class ZxinCodeActivity_ViewBinding implements Unbinder {
  private ZxinCodeActivity target;

  private View tvZxinDengView;

  @UiThread
  public ZxinCodeActivity_ViewBinding(ZxinCodeActivity target) {
    // Resolves views from the window's decor view, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxinCodeActivity_ViewBinding(final ZxinCodeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_zxin_deng, "field 'mTvZxinDeng' and method 'onTextClick'");
    target.mTvZxinDeng = Utils.castView(view, R.id.tv_zxin_deng, "field 'mTvZxinDeng'", TextView.class);
    tvZxinDengView = view;
    // Debouncing drops a rapid repeat tap, so a quick double tap flips the light once rather than
    // on and back off.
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
    ZxinCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvZxinDeng = null;

    tvZxinDengView.setOnClickListener(null);
    tvZxinDengView = null;
  }
}
