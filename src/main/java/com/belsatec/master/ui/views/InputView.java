/*
 * Lays out an edit field between optional left and right text labels, all configured from the
 * InputViewAttrs styleable when the view is built. initView inflates the layout, binds the three
 * views and applies the attributes. getEditTextS returns whatever has been typed.
 */
package com.belsatec.master.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.master.R;

public class InputView extends LinearLayout {

    @BindView(R.id.input_left)
    TextView mTextViewLeft;
    @BindView(R.id.input_ed)
    EditText mEditText;
    @BindView(R.id.input_right)
    TextView mTextViewright;
    private boolean isleft,isRight;
    Context mContext;
    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        inflate(mContext, R.layout.item_input_right_layout, this);
        ButterKnife.bind(this, this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputViewAttrs);
         // Both labels default to visible when no attribute is given.
         isleft = array.getBoolean(0, true);
         isRight = array.getBoolean(2, true);
        boolean isNum = array.getBoolean(1, false);
        String leftText = array.getString(3);
        String rightText = array.getString(4);

        // Numeric mode limits keys to digits and the dot; otherwise the field takes plain text.
        if(isNum){
            mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }else {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT );
        }

        // The array is recycled only after every value has been copied into locals, because a
        // TypedArray can't be read after recycle.
        array.recycle();
        mTextViewLeft.setVisibility(isleft?VISIBLE:GONE);
        mTextViewright.setVisibility(isRight?VISIBLE:GONE);
        mTextViewLeft.setText(""+leftText);
        mTextViewright.setText(""+rightText);
    }

    public String getEditTextS() {
        return mEditText.getText().toString();
    }
}
