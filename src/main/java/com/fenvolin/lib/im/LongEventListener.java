/*
 * Callback that receives a single long value when it changes.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

/**
 * Long类型回调
 */
@Export
public interface LongEventListener {

	void onChanged(long value);
}
