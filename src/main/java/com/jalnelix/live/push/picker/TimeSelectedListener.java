/*
 * Callback receiving the confirmed time as an hour from 0 to 23 and a minute.
 */
package com.jalnelix.live.push.picker;

public interface TimeSelectedListener {
    void onTimeSelected(int hour, int minute);
}
