/*
 * Holds one country entry: display name, numeric calling code and the letter shown as its group's
 * header.
 */
package com.fenvolin.haidai.activity;

public class CountryItem {
    final SelectCountryActivity activity;

    public String countryName;

    public int countryCode;

    public String letter;

    public CountryItem(SelectCountryActivity activity) {
        this.activity = activity;
    }
}
