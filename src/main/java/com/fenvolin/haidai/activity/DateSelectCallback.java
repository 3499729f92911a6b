/*
 * Callback for receiving a chosen date, tagged with an int type chosen by the caller.
 */
package com.fenvolin.haidai.activity;

import java.util.Calendar;

public interface DateSelectCallback {
    void onDateSelected(int type, Calendar calendar);
}
