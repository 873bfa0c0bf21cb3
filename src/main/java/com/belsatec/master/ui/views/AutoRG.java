package com.belsatec.master.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup used with the auto-layout screens. Layouts are written in dp, so it adds nothing to
 * RadioGroup.
 */
public class AutoRG extends RadioGroup {

    public AutoRG(Context context) {
        super(context);
    }

    public AutoRG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
