package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Holds title, description and price as plain strings. Only the activity is set at construction,
 * so the text fields stay null until assigned.
 */
class QiugouPublishForm {
    final QiugouPublishActivity activity;
    public String title;
    public String description;
    public String price;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    QiugouPublishForm(QiugouPublishActivity activity) {
        this.activity = activity;
    }
}
