/*
 * Message model for both sending and receiving. The factories set direction and status, and the
 * send factory takes the sender from the session. Content getters go through the optional
 * AbsMsgBody and turn a missing body or empty data into defaults. getSecondKey, equals and
 * hashCode decide identity: show types 100 to 105 compare by body, others by message id.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.fenvolin.lib.im.body.AbsMsgBody;
import com.fenvolin.lib.im.wire.msg.EConstMsgMediaTypes;
import com.qualator.framework.annotation.Export;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息实体类
 */
@Export
public class IMMessage implements Serializable {

	// 消息基础类型
	public int mMsgType = 1;
	// 消息展示类型
	public int mMsgShowType = 1;
	// 消息方向，发送还是接收
	public int mMsgDirect = 1;
	// 消息发送会话类型 群 单聊等
	public int mChatType = 0;
	// 消息来源类型
	public int mFromSourceType;
	// 消息去向类型
	public int mToSourceType;

	// 消息状态
	public int mMsgStatus = 0;
	// 是否需要回执 默认false
	public boolean isAcked = false;
	// 是否是离线消息默认false
	public boolean isDelivered = false;
	// 上传进度
	public int mProgress = 0;
	// 消息身体 这里是个抽象类 处理消息内容
	public AbsMsgBody mMsgBody;
	// 时间戳
	public long mMsgTime;
	// 消息发送方
	public IMContact mFromContact;
	// 目标对象
	public IMContact mToContact;
	// 消息id，Long型
	public long mMsgID;
	// 服务器分配的消息ID
	public long mServerMsgID = -1;
	// 数据库索引ID
	public long mDBIndexID;
	// 是否忽视新消息通知
	public boolean mIgnoreNotifiaction = false;
	//是否为历史消息 默认不是
	public boolean mIsHistoryMsg = false;
	//是否为临时消息
	public boolean mIsTempMsg = false;
	//是否@所有人
	public boolean mGroupAllFlag = false;

	//当勾选“子账号发送”时，消息的发起人的uid
	public long mInnerUid;


	/**
	 * 接收消息
	 * @param type
     * @return
     */
	public static IMMessage createReceiveMessage(int type) {
		// Direction 2 is read as received by getParticipantUid, which takes the sender for any
		// direction other than 1.
		IMMessage msg = new IMMessage(type);
		msg.mMsgDirect = 2;
		msg.mMsgStatus = 1;
		msg.mMsgShowType = type;
		return msg;
	}

	/**
	 * 发送消息
	 * @param type
     * @return
     */
	public static IMMessage createSendMessage(int type) {
		IMMessage msg = new IMMessage(type);
		msg.mMsgDirect = 1;
		msg.mMsgShowType = type;

		// For a child account the child contact sends and mInnerUid records the session uid.
		// Otherwise the main user contact sends and mInnerUid stays 0.
		if(ImSessionManager.getInstance().isChildUser()){
			msg.mFromContact = ImSessionManager.getInstance().getChildContact();
			msg.mInnerUid = ImSessionManager.getInstance().getUid();
		}else{
			msg.mFromContact = ImSessionManager.getInstance().getUserContact();
		}

		return msg;
	}

	/**
	 * 获取对话方的ID
	 * @return
     */
	public long getParticipantUid() {
		// The other party is the recipient for an outgoing message (direction 1) and the sender
		// otherwise. The chosen contact must be non-null.
		return this.mMsgDirect == 1 ? this.mToContact.mId
				: this.mFromContact.mId;
	}

	/**
	 * 获取当前消息的媒体类型
	 * @return
     */
	public int getMediaType() {
		int mediaType = EConstMsgMediaTypes.MSG_MEDIA_TYPE_TEXT.getValue();

		if (mMsgBody != null) {
			mediaType = mMsgBody.getMediaType();
		}
		return mediaType;
	}

	/**
	 * 消息体类型
	 * @return
	 */
	public int getShowType(){
		// Show type 1 is the generic value: when a body exists, the body's own show type wins. Any
		// other stored show type is returned as is.
		if(mMsgShowType == 1 && mMsgBody != null){
			return mMsgBody.getShowType();
		}
		return mMsgShowType;
	}
	/**
	 * 获取消息体数据
	 * @return
     */
	public String getMsgBodyData() {
		String data = null;
		if (mMsgBody != null) {
			data = mMsgBody.getMsgBodyData();
		}

		// Null and empty body data both come back as an empty string, so this getter never returns
		// null.
		return TextUtils.isEmpty(data) ? "" : data;
	}

	/**
	 * 获取发送消息体数据
	 * @return
     */
	public String getSendMsgBodyData() {
		String data = null;
		if (mMsgBody != null) {
			data = mMsgBody.getSendMsgBodyData();
		}

		return TextUtils.isEmpty(data) ? "" : data;
	}

	public String getMsgDetailData(){
		String data = null;
		if(mMsgBody != null){
			data = mMsgBody.getMsgDetailData();
		}

		return TextUtils.isEmpty(data)?"":data;
	}

	public String getSendMsgDetailData(){
		String data = null;
		if(mMsgBody != null){
			data = mMsgBody.getSendMsgDetailData();
		}

		return TextUtils.isEmpty(data)?"":data;
	}

	/**
	 * 获取消息体中的扩展数据
	 * @return
     */
	public String getExtraAttributes(){
		String data = null;
		if(mMsgBody != null){
			data = mMsgBody.getExtraData();
		}
		// Unlike the other body getters, this returns null when there is no body.
		return data;
	}

	/**
	 * 添加消息扩展属性
	 * @param map
     */
	public void addAllExtraAttributes(Map<String, Object> map) {
		if(mMsgBody != null){
			mMsgBody.addAllExtraAttributes(map);
		}
	}

	/**
	 * 返回二级索引key，用以比较消息是否相等
	 * @return
     */
	public String getSecondKey() {


		String result = "";

		// Show types 1 to 3 key on the message id. Other types use the body's key, or the id when
		// there is no body. Example: show type 2 with mMsgID 42 gives "42".
		switch (mMsgShowType) {
			case 1:
			case 2:
			case 3:
				result += mMsgID;
				break;
			default:
				if (mMsgBody == null) {
					result += mMsgID;
				} else {
					result = mMsgBody.getSecondKey();
				}
				break;
		}

		return result;
	}

	// 消息美化
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("msgID:").append(mMsgID);
		sb.append(" fromUid:").append(mFromContact);
		sb.append(" content:[").append(mMsgBody == null ? "" : mMsgBody.toString());
		sb.append("] mediaType:").append(mMsgShowType);
		return sb.toString();
	}

	private IMMessage(int mediaType) {
		this.mMsgShowType = mediaType;
	}

	public IMMessageSource getMessageSource() {
		// Needs a non-null body. Returns null when the body has no message_source detail, because
		// parseJson returns null for empty input.
		return IMMessageSource.parseJson(mMsgBody.getStrAttributeFromDetail("message_source"));
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof IMMessage) {
			IMMessage other = (IMMessage) o;
			// Needs equal sender id, recipient id and show type, and two non-null bodies. Both
			// contacts must be non-null on each message.
			if (this.mFromContact.mId == other.mFromContact.mId
					&& this.mToContact.mId == other.mToContact.mId
					&& this.mMsgShowType == other.mMsgShowType
					&& this.mMsgBody != null && other.mMsgBody != null) {
				switch (mMsgShowType) {
				case 100:
				case 101:
				case 102:
				case 103:
				case 104:
				case 105:
					return this.mMsgBody.equals(other.mMsgBody);
				default:
					if (this.mMsgID == other.mMsgID) {
						return true;
					}
					break;
				}
			}
		}

		return false;
	}
	
	@Override
	public int hashCode() {
		// Show types 100–105 compare by body, so they cannot hash on mMsgID.
		if (mMsgShowType >= 100 && mMsgShowType <= 105) {
			return mMsgShowType;
		}
		return String.valueOf(mMsgID).hashCode();
	}
}
