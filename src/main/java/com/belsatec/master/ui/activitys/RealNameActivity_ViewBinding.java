/*
 * Binds RealNameActivity's views by id through butterknife: four text-and-image card pairs, each
 * also wired to the activity's onTEXT handler, plus three EditText fields that get no listener.
 * The constructor fills the target's fields and keeps each clickable view in its own field so that
 * unbind can find it again. unbind reverses this work once: it nulls the target's fields, detaches
 * every click listener and drops the kept views. Calling it a second time throws.
 */
package com.belsatec.master.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.master.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * Each of these fields holds one clickable card view until unbind detaches its listener and
   * clears it.
   */
  private View view2131231326;

  private View view2131230951;

  private View view2131231327;

  private View view2131230952;

  private View view2131231328;

  private View view2131230953;

  private View view2131231329;

  private View view2131230954;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws an exception quoting this
    // description, and castView does the same if the view is not a TextView. A layout change
    // therefore fails at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.text_card_1, "field 'mTextViewCard1' and method 'onTEXT'");
    target.mTextViewCard1 = Utils.castView(view, R.id.text_card_1, "field 'mTextViewCard1'", TextView.class);
    view2131231326 = view;
    // The debouncing listener ignores further clicks that arrive before the previous one has been
    // handled. All eight card views route to the same onTEXT, which receives the clicked view and
    // must tell the cards apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTEXT(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_card_1, "field 'mImageViewCard1' and method 'onTEXT'");
    target.mImageViewCard1 = Utils.castView(view, R.id.image_card_1, "field 'mImageViewCard1'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTEXT(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_card_2, "field 'mTextViewCard2' and method 'onTEXT'");
    target.mTextViewCard2 = Utils.castView(view, R.id.text_card_2, "field 'mTextViewCard2'", TextView.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTEXT(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_card_2, "field 'mImageViewCard2' and method 'onTEXT'");
    target.mImageViewCard2 = Utils.castView(view, R.id.image_card_2, "field 'mImageViewCard2'", ImageView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTEXT(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_card_3, "field 'mTextViewCard3' and method 'onTEXT'");
    target.mTextViewCard3 = Utils.castView(view, R.id.text_card_3, "field 'mTextViewCard3'", TextView.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTEXT(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_card_3, "field 'mImageViewCard3' and method 'onTEXT'");
    target.mImageViewCard3 = Utils.castView(view, R.id.image_card_3, "field 'mImageViewCard3'", ImageView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTEXT(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_card_4, "field 'mTextViewCard4' and method 'onTEXT'");
    target.mTextViewCard4 = Utils.castView(view, R.id.text_card_4, "field 'mTextViewCard4'", TextView.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTEXT(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_card_4, "field 'mImageViewCard4' and method 'onTEXT'");
    target.mImageViewCard4 = Utils.castView(view, R.id.image_card_4, "field 'mImageViewCard4'", ImageView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTEXT(p0);
      }
    });
    // These three inputs are only looked up and cast to EditText, with no click handling attached.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.text_card_num = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'text_card_num'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity instance lives
    // on.
    target.mTextViewCard1 = null;
    target.mImageViewCard1 = null;
    target.mTextViewCard2 = null;
    target.mImageViewCard2 = null;
    target.mTextViewCard3 = null;
    target.mImageViewCard3 = null;
    target.mTextViewCard4 = null;
    target.mImageViewCard4 = null;
    target.edit_name = null;
    target.edit_phone = null;
    target.text_card_num = null;

    // Each anonymous listener holds the final target, so a view kept elsewhere would otherwise
    // keep the activity reachable.
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
  }
}
