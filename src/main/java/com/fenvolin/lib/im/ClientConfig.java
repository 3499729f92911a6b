package com.fenvolin.lib.im;

/**
 * im客户端配置
 */
class ClientConfig {
	
	/**
	 * 表情包版本，1为新版
	 */
	public int iconEdition = 1;
	
}
