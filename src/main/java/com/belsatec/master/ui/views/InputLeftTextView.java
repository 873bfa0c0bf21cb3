/*
 * Pairs a label with an edit field whose behaviour comes from XML attributes. initView inflates
 * the layout and binds both views, then reads the InputLeftTextView styleable to set label
 * visibility, focusability, input type, length limits, allowed characters and hint. Callers attach
 * text watchers with setInputListern and read the typed text with getEditText.
 */
package com.belsatec.master.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.master.R;

public class InputLeftTextView extends LinearLayout {
    @BindView(R.id.text_left)
    TextView mTextView;
    @BindView(R.id.ed_left)
    EditText mEditText;
    Context mContext;

    public InputLeftTextView(Context context) {
        this(context, null);
    }

    public InputLeftTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLeftTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        inflate(mContext, R.layout.item_input_left_view_layout, this);
        ButterKnife.bind(this, this);

        // Attributes are read by styleable index. A null attrs set yields the defaults given here:
        // the label shows, the field is editable and no length limit applies.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputLeftTextView);
        boolean isShowLabel = array.getBoolean(2, true);
        boolean isphone = array.getBoolean(3, false);
        boolean isAble = array.getBoolean(1, true);
        boolean isDouble = array.getBoolean(0, false);
        int max = array.getInteger(4, 0);
        String label = array.getString(6);
        String hint = array.getString(5);
        array.recycle();

        mTextView.setVisibility(isShowLabel ? VISIBLE : GONE);
        // When isAble is false the field can't take focus, so it can show text but can't be typed
        // into.
        mEditText.setFocusable(isAble);
        mEditText.setFocusableInTouchMode(isAble);
        if (isShowLabel) {
            mTextView.setText("" + label);
        }
        if (isphone) {
            // Phone mode caps the input at 11 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            mEditText.setFilters(filters);
            mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        }else {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // setFilters replaces the whole filter array, so a nonzero max overrides the 11-character
        // phone cap. For example, phone mode with max 20 allows 20 characters.
        if (max != 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(max)};
            mEditText.setFilters(filters);
        }
        if (isDouble) {
            // Restricts typing to digits and the dot, so a value such as 12.5 can be entered.
            mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }
        mEditText.setHint(""+hint);
    }
    /**
     * Each call adds another watcher rather than replacing the previous one.
     */
    public void setInputListern(TextWatcher listener){
        if(mEditText!=null){
            mEditText.addTextChangedListener(listener);
        }
    }
    public String getEditText() {
        return mEditText.getText().toString();
    }
}
