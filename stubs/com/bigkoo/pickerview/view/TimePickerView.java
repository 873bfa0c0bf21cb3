// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView 4.x), which no registry serves.
// One NumberPicker per field switched on by setType (year, month, day, hour, minute, second), each followed by
// its label, kept inside the range given by setRangDate (default 1900-01-01 to 2100-12-31) and starting at
// setDate (default now). Submit calls onTimeSelect(date, null) with the date shown.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] LOW = {1900, 1, 1, 0, 0, 0};
    private static final int[] HIGH = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener mListener;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final int[] mValues;
    private final int[] mStart;
    private final int[] mEnd;

    public TimePickerView(Context context, OnTimeSelectListener listener, String cancelText, String submitText,
                          int cancelColor, int submitColor, boolean outSideCancelable, boolean isDialog,
                          boolean[] type, boolean cyclic, Calendar date, Calendar startDate, Calendar endDate,
                          String[] labels) {
        super(context, cancelText, submitText, cancelColor, submitColor, outSideCancelable, isDialog);
        mListener = listener;
        mValues = fields(date != null ? date : Calendar.getInstance());
        mStart = startDate != null ? fields(startDate) : LOW.clone();
        mEnd = endDate != null ? fields(endDate) : HIGH.clone();
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && type[i]) {
                final int index = i;
                NumberPicker picker = new NumberPicker(context);
                picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                picker.setWrapSelectorWheel(cyclic);
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        mValues[index] = newVal;
                        refresh();
                    }
                });
                mPickers[i] = picker;
                mWheels.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView label = new TextView(context);
                label.setText(labels != null && i < labels.length && labels[i] != null ? labels[i] : "");
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                label.setTextColor(Color.parseColor("#333333"));
                label.setPadding(dp(4), 0, dp(8), 0);
                mWheels.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        refresh();
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Clamps every field into the range allowed by the fields above it and updates the wheels' bounds.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? mStart[i] : LOW[i];
            int max = atEnd ? mEnd[i] : HIGH[i];
            if (i == 2) {
                max = Math.min(max, daysInMonth(mValues[0], mValues[1]));
            }
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart = atStart && mValues[i] == mStart[i];
            atEnd = atEnd && mValues[i] == mEnd[i];
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                picker.setMinValue(min);
                picker.setMaxValue(max);
                picker.setValue(mValues[i]);
            }
        }
    }

    @Override
    protected void onSubmit() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        if (mListener != null) {
            mListener.onTimeSelect(c.getTime(), null);
        }
    }
}
