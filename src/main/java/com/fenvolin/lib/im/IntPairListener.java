/*
 * Callback told about a change through two int values.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

/**
 * 带两个int参数的回调接口
 */
@Export
public interface IntPairListener {
	
	public void notifyChanged(int first, int second);

}
