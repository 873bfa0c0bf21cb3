/*
 * One JUnit test compares nine generated R.styleable index constants with fixed numbers, so any
 * change to an attribute list that moves one of these indices fails the build's tests.
 */
package com.belsatec.master.ui.views;

import static org.junit.Assert.assertEquals;

import com.belsatec.master.R;
import org.junit.Test;

/** The custom views read their attributes by number: aapt must keep each styleable in that order. */
public class StyleableOrderTest {

    @Test
    public void styleablesReadByNumberHoldTheirOrder() {
        // assertEquals takes the expected value first, so a failure reports the pinned index
        // against the newly generated one.
        assertEquals(6, R.styleable.InputLeftTextView_ilt_label);
        assertEquals(5, R.styleable.InputLeftTextView_ilt_hint);
        assertEquals(4, R.styleable.InputLeftTextView_ilt_max);
        assertEquals(0, R.styleable.InputLeftTextView_ilt_isDouble);
        assertEquals(4, R.styleable.InputViewAttrs_iv_rightText);
        assertEquals(2, R.styleable.InputViewAttrs_iv_showRight);
        assertEquals(4, R.styleable.RBViewAttrs_rb_rightText);
        assertEquals(2, R.styleable.SelectContentTextView_sct_label);
        assertEquals(2, R.styleable.SelectPayView_spv_wallet);
    }
}
