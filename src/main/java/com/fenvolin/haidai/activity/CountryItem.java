package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * One selectable row: a display name, a numeric code shown with a "+" prefix, and the letter that
 * heads its group.
 */
public class CountryItem {
    final SelectCountryActivity activity;

    public String countryName;

    public int countryCode;

    public String letter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public CountryItem(SelectCountryActivity activity) {
        this.activity = activity;
    }
}
