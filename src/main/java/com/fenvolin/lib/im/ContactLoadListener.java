/*
 * Callback for loading a single contact or group: either the result or a failure.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

/**
 * 获取联系人回调接口
 */
@Export
public interface ContactLoadListener {

	public void onLoaded(IMContact contact);
	
	public void onFailed();
}
