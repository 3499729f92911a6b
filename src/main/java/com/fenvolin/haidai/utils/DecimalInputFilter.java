/*
 * Input filter that accepts an edit only if the resulting text still matches a decimal pattern.
 */
package com.fenvolin.haidai.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    Pattern pattern;

    public DecimalInputFilter(int integerDigit, int decimalDigit) {
        // With 3 and 2: "123.45", ".5", "." and empty text match; "1234" and "1.234" do not.
        pattern = Pattern.compile("[0-9]{0," + integerDigit + "}+((\\.[0-9]{0," + decimalDigit + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String curr = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        Matcher m = pattern.matcher(curr);
        if (!m.matches()) {
            return "";
        }
        return null;
    }
}
