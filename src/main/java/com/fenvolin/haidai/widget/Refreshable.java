/*
 * Single-method contract, refresh2, that takes no arguments and returns nothing.
 */
package com.fenvolin.haidai.widget;

public interface Refreshable {
    void refresh2();
}
