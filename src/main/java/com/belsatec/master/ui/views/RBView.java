/*
 * Offers a choice among up to three radio buttons whose labels and side-button visibility come
 * from the RBViewAttrs styleable, read once in initView after the layout is inflated and bound.
 * getCheck reports the choice as an index taken from the checked id of the bound group mAutoRG.
 * When both side buttons are hidden, a click listener makes the middle button alternate the
 * group's checked id between the middle and left buttons.
 */
package com.belsatec.master.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.master.R;

public class RBView extends AutoRG {

    Context mContext;
    @BindView(R.id.rb_left)
    RadioButton mRadioButtonLF;
    @BindView(R.id.rb_middle)
    RadioButton mRadioButtonMiddle;
    @BindView(R.id.rb_right)
    RadioButton mRadioButtonRH;
    private boolean isleft, isRight;
    @BindView(R.id.auto_root)
    AutoRG mAutoRG;
    /**
     * Holds the toggle state used only when the middle button stands alone; it starts false.
     */
    private boolean isMiddleClick = false;

    public RBView(Context context) {
        super(context);
        initView(context, null);
    }

    public RBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        inflate(mContext, R.layout.item_check_btn_layout, this);
        ButterKnife.bind(this, this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RBViewAttrs);
        isleft = array.getBoolean(0, true);
        isRight = array.getBoolean(1, true);
        String leftText = array.getString(2);
        String middleText = array.getString(3);
        String rightText = array.getString(4);
        array.recycle();
        // Attributes can hide only the left and right buttons; the middle one is never hidden
        // here.
        mRadioButtonLF.setVisibility(isleft ? VISIBLE : GONE);
        mRadioButtonRH.setVisibility(isRight ? VISIBLE : GONE);

        mRadioButtonLF.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.slelect_car_report_selector));
        mRadioButtonRH.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.slelect_car_report_selector));

        // A leading space separates each label from its button drawable.
        mRadioButtonLF.setText(" " + leftText);
        mRadioButtonMiddle.setText(" " + middleText);
        // A middle label equal to the literal shown gets the red selector; any other text,
        // including none, gets the normal one.
        if ("故障".equals(middleText)) {
            mRadioButtonMiddle.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.slelect_red_car_report_selector));
        } else {
            mRadioButtonMiddle.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.slelect_car_report_selector));
        }
        mRadioButtonRH.setText(" " + rightText);
        if (!isleft && !isRight) {
            // only the middle button is shown: clicking it toggles between middle and left
            mRadioButtonMiddle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Flips first, then checks. The first click sets true and checks the middle
                    // button; the second sets false and checks the left one even though it is
                    // hidden.
                    isMiddleClick = !isMiddleClick;
                    if (!isMiddleClick) {
                        mAutoRG.check(R.id.rb_left);
                    } else {
                        mAutoRG.check(R.id.rb_middle);
                    }


                }
            });
        }
    }


    /**
     * Returns 0, 1 or 2 for the left, middle or right button, and -1 when nothing is checked or
     * another id is.
     */
    public int getCheck() {
        int id = mAutoRG.getCheckedRadioButtonId();
        int response = -1;
        if (id == R.id.rb_left) {
            response = 0;
        } else if (id == R.id.rb_middle) {
            response = 1;
        } else if (id == R.id.rb_right) {
            response = 2;
        }
        return response;
    }

}
