/*
 * Base Handler that turns each message into one of four callbacks, chosen by the type of the
 * JumpData in msg.obj, and passes on msg.what, the text and the payload.
 */
package com.fenvolin.haidai.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Handler基类，按消息中JumpData的类型分发回调
 */
public abstract class TypedMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		// Messages without obj are dropped; a non-null obj must be a JumpData or the cast throws
		// ClassCastException.
		if (msg.obj != null) {
			JumpData jd = (JumpData) msg.obj;
			// 0 means start, 1 finish, 2 failure and 3 failure with the URL; other types are
			// ignored.
			switch (jd.type) {
				case 0:
					onStart(msg.what, jd.text, jd.payload);
					break;
				case 1:
					onFinish(msg.what, jd.text, jd.payload);
					break;
				case 2:
					onFailure(msg.what, jd.text, jd.payload);
					break;
				case 3:
					onFailureDetail(msg.what, jd.text, jd.payload, jd.url);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 开始任务
	 *
	 * @param msgCode 返回信息码
	 * @param text    返回文本
	 * @param payload 随本条消息传递过来的参数
	 */
	public abstract void onStart(final int msgCode, final String text, final Object payload);

	public abstract void onFailure(final int msgCode, final String text, final Object payload);

    /**
     * @param msgCode 返回信息码
     * @param text    返回文本
     * @param payload 随本条消息传递过来的参数
     * @param url     触发error的url
     */
	public abstract void onFailureDetail(final int msgCode, final String text, final Object payload, final String
			url);

	public abstract void onFinish(final int msgCode, final String text, final Object payload);
}
