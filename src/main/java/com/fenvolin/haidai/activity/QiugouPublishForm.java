/*
 * Holds a publish form's title, description and price strings, which stay null until they are
 * assigned.
 */
package com.fenvolin.haidai.activity;

class QiugouPublishForm {
    final QiugouPublishActivity activity;
    public String title;
    public String description;
    public String price;

    QiugouPublishForm(QiugouPublishActivity activity) {
        this.activity = activity;
    }
}
