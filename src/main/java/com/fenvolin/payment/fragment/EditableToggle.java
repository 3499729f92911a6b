package com.fenvolin.payment.fragment;

import com.android.internal.util.Predicate;

public interface EditableToggle {
    /**
     * Interface fields are static, so initialize() runs once, when the interface is initialized.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        // Never runs; it only keeps a reference to Predicate in this interface.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    public void setEditable(boolean editable);
}
