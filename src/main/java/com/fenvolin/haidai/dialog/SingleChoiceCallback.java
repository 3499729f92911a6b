/*
 * Receives the selected item index; Serializable so it fits in a Bundle.
 */
package com.fenvolin.haidai.dialog;

import java.io.Serializable;

public interface SingleChoiceCallback extends Serializable {
    void onItemSelected(int which);
}
