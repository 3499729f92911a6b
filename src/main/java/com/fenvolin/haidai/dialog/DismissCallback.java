/*
 * Notified when a dialog closes; Serializable so it fits in a Bundle.
 */
package com.fenvolin.haidai.dialog;

import java.io.Serializable;

public interface DismissCallback extends Serializable {
    void onDismiss();
}
