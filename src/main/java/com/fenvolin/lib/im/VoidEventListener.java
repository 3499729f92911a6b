/*
 * Callback with no arguments, fired to signal that something updated.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

/**
 * 空事件回调
 */
@Export
public interface VoidEventListener {

	void onUpdate();
}
