/*
 * Provides the shared base for chat message rows. createView asks the subclass for a layout and
 * holder, fills the common status, timestamp, avatar and group-name views, and stores the holder
 * as the view tag. bindView lets the subclass bind its content first, then sets the send status,
 * the avatar and its listeners, the time header and the group sender name. Resends come back
 * through requestResend and refresh the adapter.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMGroupMemberContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageDisplayOptions;
import com.fenvolin.lib.im.report.DateFormatter;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

abstract class BaseMessageItem extends BaseItemViewProxy {
	/**
	 * Key under which the avatar view remembers the URL it last loaded, so rebinding the same URL
	 * skips a reload.
	 */
	private static final int avatarTagKey = R.string.image_view_key;
	
	 private Logger2 logger;

	// 供重发按钮的点击监听调用
	static void requestResend(BaseMessageItem item, IMMessage message) {
		item.resend(message);
	}

	public BaseMessageItem(ChatMessageAdapter adapter) {
		super(adapter);
		logger = ImHelper.getLogger();
	}

	@Override
	public View createView(Context context, IMMessage message, ViewGroup parent, int position) {
		View view = createContentView(context, message, parent);
		
		MessageViewHolder holder = createHolder(view);
		holder.progressBar = (ProgressBar) view
				.findViewById(R.id.im_id_sending_status);
		holder.imageView = (ImageView) view
				.findViewById(R.id.im_id_fail_status);
		holder.titleText = (TextView) view.findViewById(R.id.im_id_timestamp);
		holder.container = (RelativeLayout) view.findViewById(R.id.im_id_photo);
		// The avatar image view comes from the image loader and is added to the photo container in
		// code, square at the avatar dimension.
		holder.thumbImageView = IMImageLoader.getInstance().createImageView(context);
		holder.thumbImageView.setBackgroundResource(R.drawable.lib_im_default_contact_icon);
		holder.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		int dimension = context.getResources().getDimensionPixelSize(R.dimen.im_size_avatar);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dimension, dimension);
		holder.container.addView(holder.thumbImageView, params);
		// 群聊中此处应该显示name
		holder.subtitleText = (TextView) view
				.findViewById(R.id.im_id_group_username);
		// bindView reads the holder back from this tag, so every view it receives must have been
		// created by this method.
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(Context context, IMMessage message, View view, int position) {
		MessageViewHolder holder = (MessageViewHolder)view.getTag();
		
		//有些item有特殊处理
		this.bindContent(context, message, holder, position);
		
		// 如果是发送的消息，获取消息发送状态，并显示发送状态
		if (message.mMsgDirect == 1
				&& holder.progressBar != null && holder.imageView != null) {
			// Any status not listed leaves both indicators as the previous bind left them.
			switch (message.mMsgStatus) {
			// 发送成功
			case 1:
				holder.progressBar.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
				break;
			// 发送失败
			case 2:
				holder.progressBar.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.VISIBLE);
				break;
			// 正在发送
			case 0:
			case 3:
				// Only progress 0 or 100 shows the spinner; any value in between, such as 40,
				// hides it.
				if (message.mProgress == 100 || message.mProgress == 0) {
					// 发送中
					holder.progressBar.setVisibility(View.VISIBLE);
				} else {
					// 发送中
					holder.progressBar.setVisibility(View.GONE);
				}
				holder.imageView.setVisibility(View.GONE);
				break;
			}
		}
		
		if (holder.thumbImageView != null) {
			// With no URL found, the avatar shows its default background and its click listeners
			// are cleared.
			String url = null;
			// In a non-group chat (type 0), a received message shows the inner uid's avatar when
			// that uid is positive and differs from the sender's; otherwise it shows the
			// participant's avatar.
			if(message.mChatType == 0) {
				if(message.mMsgDirect == 2) {
					if(message.mInnerUid > 0 && message.mFromContact.mId != message.mInnerUid) {
						url = ContactManager.getContact(message.mInnerUid, 0).mHeadUrl;
					} else {
						url = ContactManager.getContact(message.getParticipantUid(), 0).mHeadUrl;
					}
				} else {
					// A sent message from a child user shows the inner uid's avatar, or the child
					// uid's when the inner uid is 0 or negative; any other user sees their own
					// avatar.
					if(ImSessionManager.getInstance().isChildUser()) {
						long otherSnsUid = message.mInnerUid;
						if(otherSnsUid <= 0) {
							otherSnsUid = ImSessionManager.getInstance().getChildUid();
						}
						url = ContactManager.getContact(otherSnsUid, 0).mHeadUrl;
					} else {
						url = ImSessionManager.getInstance().getUserContact().mHeadUrl;
					}
				}
			} else {
				// Any chat type other than 0 shows the participant for received messages and the
				// current user for sent ones.
				if(message.mMsgDirect == 2) {
					url = ContactManager.getContact(message.getParticipantUid(), 0).mHeadUrl;
				} else {
					url = ImSessionManager.getInstance().getUserContact().mHeadUrl;
				}
			}
			if(!TextUtils.isEmpty(url)) {
				if(ImHelper.isSupported()) {
		        	this.logger.debug("img:prepare to load user contact url:" + url);
		        }
				ImageDisplayOptions request = new ImageDisplayOptions();
				request.url = url;
				// 是否需要重新加载图片
				if (!request.url.equals(holder.thumbImageView.getTag(avatarTagKey))) {
					holder.thumbImageView.setTag(avatarTagKey, request.url);
					request.isAvatar = true;
					request.width = holder.thumbImageView.getResources().getDimensionPixelSize(R.dimen.im_size_avatar);
					request.height = holder.thumbImageView.getResources().getDimensionPixelSize(R.dimen.im_size_avatar);
					request.defaultImageRes = R.drawable.lib_im_default_contact_icon;
					if(ImHelper.isSupported()) {
			        	this.logger.debug("img:real to load user contact url(key is change):" + url);
			        }
					IMImageLoader.getInstance().displayImage(holder.thumbImageView, request, null);
				}
				// Both listeners are reset on every bind because recycled views keep the listeners
				// of their previous message.
				holder.thumbImageView.setOnClickListener(new MessageClickListener(this, message));
				holder.thumbImageView.setOnLongClickListener(null);
				// Only received group messages get a long-click listener, and only when the member
				// lookup returns a contact.
				if(message.mMsgDirect == 2 && message.mChatType == 1) {
					IMGroupMemberContact memberContact = ContactManager.getGroupMember(message.mToContact.mId, message.mFromContact.mId);
					bindLongClick(holder.thumbImageView, memberContact);
				}
			} else {
				// Clearing the tag makes the next bind that has a URL load it.
				holder.thumbImageView.setTag(avatarTagKey, null);
				holder.thumbImageView.setImageDrawable(null);
				holder.thumbImageView.setOnClickListener(null);
				holder.thumbImageView.setOnLongClickListener(null);
			}
		}

		// 按照时间间隔，显示时间
		if (position == 0) {
			holder.titleText.setText(DateFormatter.formatChatTime(context, message.mMsgTime));
			holder.titleText.setVisibility(View.VISIBLE);
		} else {
			IMMessage preMessage = adapter.getMessageList().getMessage(position - 1);
			boolean visible = DateFormatter.isWithinInterval(message.mMsgTime, preMessage.mMsgTime);
			if (visible) {
				holder.titleText.setVisibility(View.GONE);
			} else {
				holder.titleText.setText(DateFormatter.formatChatTime(context, message.mMsgTime));
				holder.titleText.setVisibility(View.VISIBLE);
			}
		}
		if (holder.subtitleText != null) {
			// The name is hidden first so recycled rows do not keep an old name; a null display
			// name is shown as empty text.
			holder.subtitleText.setVisibility(View.GONE);
			//显示群用户的名字
			if (message.mChatType == 1 && message.mMsgDirect == 2) {
				String displayName = ContactManager.getDisplayName(message.mToContact.mId, message.mFromContact.mId);
				if (displayName == null)
					displayName = "";
				holder.subtitleText.setText(displayName);
				holder.subtitleText.setVisibility(View.VISIBLE);
			}
		}

		if (holder.imageView != null) {
			holder.imageView.setOnClickListener(new ResendClickListener(this, message));
		}
	}
	
	private void bindLongClick(ImageView avatarView, IMChatContact contact) {
		if(contact != null) {
			avatarView.setOnLongClickListener(new ContactLongClickListener(this, contact));
		}
	}
	
	private void resend(IMMessage message) {
		logger.debug("begin to resend message");
		// The adapter is refreshed right after the message is handed to the client, and
		// ResendCallback refreshes it again on each progress report, success or error.
		ImClient.getInstance().sendMessage(message, new ResendCallback(this, message));
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Subclasses supply the row layout, a holder for their own views, and the binding of their
	 * content; the base class fills the shared holder fields.
	 */
	protected abstract View createContentView(Context context, IMMessage message, ViewGroup parent);
	protected abstract MessageViewHolder createHolder(View view);
	protected abstract void bindContent(Context context, IMMessage message, MessageViewHolder holder, int position);
}
