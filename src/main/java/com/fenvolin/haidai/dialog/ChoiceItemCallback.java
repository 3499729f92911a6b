/*
 * Called with the chosen item index; Serializable so it fits in a Bundle.
 */
package com.fenvolin.haidai.dialog;

import java.io.Serializable;

public interface ChoiceItemCallback extends Serializable {
    void onItemSelected(int which);
}
