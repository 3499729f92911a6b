/*
 * Single-method contract through which a caller turns editing on or off.
 */
package com.fenvolin.payment.fragment;

public interface EditableToggle {
    public void setEditable(boolean editable);
}
