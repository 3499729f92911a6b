/*
 * Receives an item index and its new checked state; Serializable so it fits in a Bundle.
 */
package com.fenvolin.haidai.dialog;

import java.io.Serializable;

public interface MultiChoiceCallback extends Serializable {
    void onItemChecked(int which, boolean isChecked);
}
