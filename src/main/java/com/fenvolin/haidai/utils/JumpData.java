package com.fenvolin.haidai.utils;

/**
 * Plain holder for one jump target; fields are public and unchecked.
 */
public class JumpData {
	/** 跳转对象的类型 */
	public int type;
	/** 点击产生跳转对象的文字 */
	public String text;
	/** 跳转对象的特定数据 */
	public String url;
	/** 跳转时的存放数据 */
	public Object payload;
}
