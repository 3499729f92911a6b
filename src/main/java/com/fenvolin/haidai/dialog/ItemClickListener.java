/*
 * Receives a clicked item index; Serializable so it fits in a Bundle.
 */
package com.fenvolin.haidai.dialog;

import java.io.Serializable;

public interface ItemClickListener extends Serializable {
    void onClick(int which);
}
