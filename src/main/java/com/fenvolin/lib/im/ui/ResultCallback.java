/*
 * Declares a single callback that receives a result string and a boolean flag.
 */
package com.fenvolin.lib.im.ui;

import com.qualator.framework.annotation.Export;

@Export
public interface ResultCallback {
    void onResult(String result, boolean message);
}
