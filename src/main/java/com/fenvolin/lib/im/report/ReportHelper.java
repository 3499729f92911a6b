/*
 * Sends usage reports as broadcasts on the report action from BroadcastActions, whose string
 * carries the host package name. Most methods look up a localized string resource and send it as
 * the "more" extra, with action CUSTOMER, type im and an empty id. reportBusinessString instead
 * uses action BUSINESS with a string resource id chosen by the caller. Every method returns at
 * once on a null context.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.im.R;

public class ReportHelper {

	public static void reportPlayAudio(Context context, int chatType) {
		if (context == null) {
			return;
		}
		// The audio reports use the single-chat string for chatType 0 and the group string for 1;
		// any other chatType sends nothing.
		if (chatType == 0) {
			sendCustomerBroadcast(context, context.getString(R.string.report_chat_playaudio));
		} else if (chatType == 1) {
			sendCustomerBroadcast(context, context.getString(R.string.report_chatgroup_playaudio));
		}
	}

	public static void reportSendAudio(Context context, int chatType) {
		if (context == null) {
			return;
		}
		if (chatType == 0) {
			sendCustomerBroadcast(context, context.getString(R.string.report_chat_sendaudio));
		} else if (chatType == 1) {
			sendCustomerBroadcast(context, context.getString(R.string.report_chatgroup_sendaudio));
		}
	}

	public static void reportCancelAudio(Context context, int chatType) {
		if (context == null) {
			return;
		}
		if (chatType == 0) {
			sendCustomerBroadcast(context, context.getString(R.string.report_chat_cancelaudio));
		} else if (chatType == 1) {
			sendCustomerBroadcast(context, context.getString(R.string.report_chatgroup_cancelaudio));
		}
	}

	public static void reportQuickMsgClick(Context context, int chatType) {
		if (context == null) {
			return;
		}
		// The string does not depend on chatType, so quick-message and message-source reports send
		// the same text for single and group chats.
		sendCustomerBroadcast(context, context.getString(R.string.report_quickmsg_click));
	}

	public static void reportQuickMsgSend(Context context, int chatType) {
		if (context == null) {
			return;
		}
		sendCustomerBroadcast(context, context.getString(R.string.report_quickmsg_send));
	}

	public static void reportQuickMsgAdd(Context context, int chatType) {
		if (context == null) {
			return;
		}
		sendCustomerBroadcast(context, context.getString(R.string.report_quickmsg_add));
	}

	public static void reportQuickMsgModify(Context context, int chatType) {
		if (context == null) {
			return;
		}
		sendCustomerBroadcast(context, context.getString(R.string.report_quickmsg_modify));
	}

	public static void reportQuickMsgDelete(Context context, int chatType) {
		if (context == null) {
			return;
		}
		sendCustomerBroadcast(context, context.getString(R.string.report_quickmsg_delete));
	}

	public static void reportMsgSourceOrderOpen(Context context, int chatType) {
		if (context == null) {
			return;
		}
		sendCustomerBroadcast(context, context.getString(R.string.report_msgsource_order_open));
	}

	public static void reportMsgSourceOrderClick(Context context, int chatType) {
		if (context == null) {
			return;
		}
		sendCustomerBroadcast(context, context.getString(R.string.report_msgsource_order_click));
	}

	public static void reportMsgSourceProductOpen(Context context, int chatType) {
		if (context == null) {
			return;
		}
		sendCustomerBroadcast(context, context.getString(R.string.report_msgsource_product_open));
	}

	public static void reportMsgSourceProductClick(Context context, int chatType) {
		if (context == null) {
			return;
		}
		sendCustomerBroadcast(context, context.getString(R.string.report_msgsource_product_click));
	}

	public static void reportBusinessString(Context context, int id) {
		if (context == null) {
			return;
		}
		// The id is resolved with getString, so an id that is not a string resource throws
		// Resources.NotFoundException.
		sendActionBroadcast(context, "BUSINESS","im","", context.getString(id));
	}

	/**
	 * Receivers read four string extras: action, type, id and more. sendActionBroadcast fills the
	 * same keys with values from the caller.
	 */
	private static void sendCustomerBroadcast(Context context, String more) {
		Intent intent = new Intent(BroadcastActions.reportAction(context));
		intent.putExtra("action", "CUSTOMER");
		intent.putExtra("type", "im");
		intent.putExtra("id", "");
		intent.putExtra("more", more);
		context.sendBroadcast(intent);

	}
	
	private static void sendActionBroadcast(Context context,String action,String type,String id,String more){
		Intent intent = new Intent(BroadcastActions.reportAction(context));
		intent.putExtra("action", action);
		intent.putExtra("type", type);
		intent.putExtra("id", id);
		intent.putExtra("more", more);
		context.sendBroadcast(intent);
	}

}
