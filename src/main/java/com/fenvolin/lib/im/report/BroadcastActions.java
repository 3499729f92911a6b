/*
 * Builds the action strings the IM library uses for its intents and broadcasts. Each method
 * appends a fixed prefix to a package scope, so the same event from two host apps yields two
 * different actions. Only the foreground-login action carries no scope. When the passed Context is
 * null, the package name comes from the ImClient singleton's context instead.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;

import com.fenvolin.lib.im.ImClient;
import com.qualator.framework.annotation.Export;

/**
 * 广播描述
 *
 */
@Export
public final class BroadcastActions {

	/**
	 * 新消息推送<br>
	 */
	public static String newMessageAction(Context context) {
		// Each action ends with package. plus the host package name, e.g.
		// com.fenvolin.newmsg.package.com.example.app. Each host app therefore only hears its own
		// broadcasts.
		return "com.fenvolin.newmsg." + buildPackageScope(context);
	}

	/**
	 * 启动单聊<br>
	 */
	public static String startChatAction(Context context) {
		return "com.fenvolin.startchat." + buildPackageScope(context);
	}

	/**
	 * 会话改变<br>
	 */
	public static String conversationChangeAction(Context context) {
		return "com.fenvolin.load.conversation.change." + buildPackageScope(context);
	}

	/**
	 * 重新加载历史<br>
	 */
	public static String contactHistoryAction(Context context) {
		return "com.fenvolin.load.contact.history." + buildPackageScope(context);
	}

	/**
	 * 展现消息列表<br>
	 */
	public static String startChatListAction(Context context) {
		return "com.fenvolin.startchatlist." + buildPackageScope(context);
	}

	/**
	 * 打开url链接<br>
	 */
	public static String webLinkAction(Context context){
		return "com.fenvolin.weblink." + buildPackageScope(context);
	}
	
	/**
	 * 打开contact详情<br>
	 */
	public static String contactInfoAction(Context context){
		return "com.fenvolin.contact.info." + buildPackageScope(context);
	}

	/**
	 * 强制下线<br>
	 */
	public static String kickedOutAction(Context context) {
		return "com.fenvolin.action.kickedout." + buildPackageScope(context);
	}
	
	/**
	 * There are two kicked-out actions. ImHelper.handleLogout sends the other one as an ordered
	 * broadcast only when ImClient.notifyKickedOut is set, and sends this one whenever the session
	 * was logged in.
	 */
	public static String kickedOutForWeishopAction(Context context) {
		return "com.fenvolin.action.kickedoutforweishop." + buildPackageScope(context);
	}

	/**
	 * 前台重新登录<br>
	 */
	public static String newForegroundLoginAction(Context context) {
		// The Context is ignored, so every app listening for this exact string receives the
		// broadcast.
		return "com.fenvolin.action.new.foreground.login"; // 不加包名区分
	}

	/**
	 * 推荐商品<br>
	 */
	public static String recommendProductAction(Context context) {
		return "com.fenvolin.action.recommend.product." + buildPackageScope(context);
	}

    /**
     * 被踢出群聊<br>
     */
    public static String kickedOutGroupAction(Context context) {
        return "com.fenvolin.action.kickedout.group." + buildPackageScope(context);
    }

	/**
	 * 退出<br>
	 */
	public static String exitWhenKickoutAction(Context context) {
		return "com.fenvolin.action.exit.when_kickout." + buildPackageScope(context);
	}

	/**
	 * 上报广播
	 */
	public static String reportAction(Context context) {
		// ReportHelper sends every report broadcast with this action.
		return "com.fenvolin.report." + buildPackageScope(context);
	}

	/**
	 * 展示不同渠道来源的信息
	 * @param context
	 * @return
	 */
	public static String sourceJumpAction(Context context) {
		return "com.fenvolin.source.jump." + buildPackageScope(context);
	}

	/**
	 * Returns "package." plus the package name, e.g. package.com.example.app. A null context falls
	 * back to ImClient.getInstance().getContext(), and if that also returns null, getPackageName
	 * throws a NullPointerException.
	 */
	private static String buildPackageScope(Context context) {
		return "package."
				+ (context == null ? ImClient.getInstance().getContext() : context).getPackageName();
	}

}
