/*
 * Declares one no-argument event method, onTick, exported with Export.
 */
package com.fenvolin.im.audio;

import com.qualator.framework.annotation.Export;

/**
 * 在某项操作发生后可以触发该接口方法.
 * 
 *
 */
@Export 
public interface RecordEventListener {

	void onTick();
	
}
