/*
 * Callback that carries a single int value for an event.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

/**
 * 带一个int参数的回调接口
 */
@Export
public interface IntListener {
	
	public void notifyEvent(int value);

}
