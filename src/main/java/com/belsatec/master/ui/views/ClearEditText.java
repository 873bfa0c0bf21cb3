/*
 * Adds a clear icon to an edit field: updateClearIcon puts the drawable in the right compound slot
 * only while the field is enabled, focused, non-empty and not dismissed, and it reruns after every
 * text, focus and enabled change. A tap released over the right padding area empties the text.
 * That change goes through afterTextChanged, so the icon hides and the listener gets an empty
 * string. The view registers itself as its own TextWatcher in init, so each edit also reaches
 * OnTextChangeListener.
 */
package com.belsatec.master.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear button at its right end. The button shows while the field has focus
 * and holds text; tapping it empties the field. Text changes are reported through
 * OnTextChangeListener.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Sized in init; if the platform drawable can't be loaded it stays null, and then the right
     * slot is simply left empty.
     */
    private Drawable mClearDrawable;
    private boolean isClearIconDismiss = false;
    private OnTextChangeListener mOnTextChangeListener;

    public interface OnTextChangeListener {
        void onChanged(String text);
    }

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // fixed here: a 40px text size gives a 48px square.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(this);
        // Sets the starting state; a new field has no focus, so the icon starts hidden.
        updateClearIcon();
    }

    public void setTextChangedListener(OnTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }

    /**
     * true hides the clear button for good (e.g. a locked field).
     */
    public void setClearIconDismiss(boolean dismiss) {
        isClearIconDismiss = dismiss;
        updateClearIcon();
    }

    public String getValue() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Sets the text and puts the cursor at its end.
     */
    public void setValue(String value) {
        setText(value);
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    private void updateClearIcon() {
        boolean show = !isClearIconDismiss && isEnabled() && isFocused()
                && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables set in the layout are
        // passed back as they were.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The total right padding includes the icon width. With a width of 600 and a total
            // right padding of 80, a release at x from 520 to 600 clears the text.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                setText("");
                // The release is consumed here, so super.onTouchEvent does not see it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.onChanged(s.toString());
        }
    }
}
