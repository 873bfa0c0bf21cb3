/*
 * Binds RechargeRActivity's list, month label and empty tip by id, and routes the label's clicks
 * through a debouncing listener to onTextClick. The clickable label is also kept in its own field,
 * so unbind can detach its listener after nulling the activity's three fields. Running unbind
 * twice throws.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class RechargeRActivity_ViewBinding implements Unbinder {
  private RechargeRActivity target;

  private View view2131231358;

  @UiThread
  public RechargeRActivity_ViewBinding(RechargeRActivity target) {
    // Views are looked up under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRActivity_ViewBinding(final RechargeRActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_mouth, "field 'mTextViewMouth' and method 'onTextClick'");
    target.mTextViewMouth = Utils.castView(view, R.id.text_mouth, "field 'mTextViewMouth'", TextView.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextViewTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewMouth = null;
    target.mTextViewTip = null;

    // The listener captures target, so detaching it stops the label from keeping the activity
    // reachable.
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
  }
}
