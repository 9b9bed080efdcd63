package com.obdalia.interestcalculator;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit unless the field would then hold digits, optionally followed by one point and at
 * most two more digits, or nothing at all.
 */
public class AmountInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // A refused edit keeps the text that it would replace, so a refused deletion deletes nothing.
        return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : dest.subSequence(dstart, dend);
    }
}
