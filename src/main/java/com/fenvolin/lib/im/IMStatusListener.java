/*
 * Exported callback that receives an integer status code on each reported change.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

@Export
public interface IMStatusListener {
    void onStatusChanged(int status);
}
