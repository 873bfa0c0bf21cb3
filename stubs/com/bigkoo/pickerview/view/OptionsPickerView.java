// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView 4.x), which no registry serves.
// One wheel (a NumberPicker) listing the items given to setPicker (their toString); submit calls
// onOptionsSelect(index, 0, 0, null) with the item shown, when the list has items.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText, String submitText,
                             int cancelColor, int submitColor, boolean outSideCancelable, boolean isDialog, boolean cyclic) {
        super(context, cancelText, submitText, cancelColor, submitColor, outSideCancelable, isDialog);
        mListener = listener;
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setWrapSelectorWheel(cyclic);
        mWheels.addView(mPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setPicker(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
        String[] texts = new String[Math.max(1, mItems.size())];
        texts[0] = "";
        for (int i = 0; i < mItems.size(); i++) {
            texts[i] = String.valueOf(mItems.get(i));
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(texts.length - 1);
        mPicker.setDisplayedValues(texts);
        mPicker.setValue(0);
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mItems.size() > 0) {
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0, null);
        }
    }
}
