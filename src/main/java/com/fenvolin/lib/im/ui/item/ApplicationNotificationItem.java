/*
 * Renders a chat row for a request to join a group. createView inflates the row, adds an avatar
 * view made by IMImageLoader and stores an ApplicationViewHolder as the view's tag; bindView reads
 * that tag back and fills it from the message's ApplicationMsgBody. The joining contact supplies
 * the name and avatar, the group contact supplies the status line, and the note is shown only when
 * it is non-empty. Avatar and button clicks go to ApplicationJoinListener and AcceptClickListener,
 * and acceptApplication records the acceptance and notifies GroupManager.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.ApplicationMsgBody;
import com.fenvolin.lib.im.imageinfo.ImageDisplayOptions;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;

class ApplicationNotificationItem extends BaseItemViewProxy {

    /**
     * Tag key under which the avatar view remembers the URL it last loaded, so a recycled row is
     * not reloaded for the same URL.
     */
    private static final int imageTagKey = R.string.image_view_key;

    public ApplicationNotificationItem(ChatMessageAdapter proxy) {
        super(proxy);
    }

    @Override
    public View createView(Context context, IMMessage message, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.lib_im_row_application_notification, null);
        ApplicationViewHolder holder = new ApplicationViewHolder();
        holder.photoContainer = (FrameLayout)view.findViewById(R.id.im_id_photo);
        // The avatar comes from the shared image loader and is put into the FrameLayout at runtime
        // instead of being declared in the layout.
        holder.avatarView = IMImageLoader.getInstance().createImageView(context);
        holder.photoContainer.addView(holder.avatarView);
        holder.nameView = (TextView)view.findViewById(R.id.im_id_group_title);
        holder.statusView = (TextView)view.findViewById(R.id.im_id_group_description);
        holder.actionButton = (Button)view.findViewById(R.id.im_id_group_accept);
        holder.contentView = (TextView)view.findViewById(R.id.im_id_application_note);
        // bindView casts this tag back to ApplicationViewHolder, so only views created here can be
        // bound by this item.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Context context, IMMessage message, View view, int position) {
        final ApplicationViewHolder holder = (ApplicationViewHolder)view.getTag();
        bindApplication(context, message, holder);
    }

    private void bindApplication(Context context, IMMessage message, final ApplicationViewHolder holder) {
        ApplicationMsgBody body = (ApplicationMsgBody)message.mMsgBody;

        // The joining user is looked up with kind 0, and the group further down is looked up with
        // kind 1.
        IMContact joinContact = ContactManager.getContact(body.getJoinUid(), 0);

        holder.nameView.setText(joinContact.getName());

        ImageDisplayOptions imageInfo = new ImageDisplayOptions();
        imageInfo.url = joinContact.mHeadUrl;
        imageInfo.isAvatar = true;
        imageInfo.defaultImageRes = R.drawable.lib_im_default_contact_icon;
        Resources res = context.getResources();
        // Width and height are both set to the same avatar dimension, so the avatar is requested
        // as a square.
        imageInfo.height = imageInfo.width = res.getDimensionPixelSize(R.dimen.im_size_avatar);
        // The image is requested only when the tag differs from the new URL. For example,
        // rebinding the same row for the same contact finds the URL already in the tag and skips
        // the load.
        if (!imageInfo.url.equals(holder.avatarView.getTag(imageTagKey))) {
            holder.avatarView.setTag(imageTagKey, imageInfo.url);
            IMImageLoader.getInstance().displayImage(holder.avatarView, imageInfo, null);
        }
        IMContact gContact = ContactManager.getContact(body.getGid(), 1);
        holder.statusView.setText("申请加入" + gContact.getName());
        // The note is hidden first so a recycled row does not keep the previous request's note,
        // and it is shown again only when this body has notes.
        holder.contentView.setVisibility(View.GONE);
        String notes = body.getNotes();
        if(!TextUtils.isEmpty(notes)){
            holder.contentView.setText(notes);
            holder.contentView.setVisibility(View.VISIBLE);
        }
        // Once the body is accepted, the button shows the accepted label and is disabled, so the
        // row cannot start another acceptance.
        holder.actionButton.setText(body.isAccept() ? "已同意" : "同意");
        holder.actionButton.setEnabled(!body.isAccept());

        // Listeners are rebuilt on every bind so they capture this body and message rather than
        // those of the row's previous message.
        holder.avatarView.setOnClickListener(new ApplicationJoinListener(this, body, message));
        holder.actionButton.setOnClickListener(new AcceptClickListener(this, holder, body, message, context));
    }

    /**
     * Does nothing when the body is null. Otherwise it sets the accept flag on the in-memory body,
     * saves the body's extra attributes under the message id in the participant's type-0
     * conversation (if one is returned), and calls GroupManager with the group id, the session's
     * own uid, the joining uid and an empty string.
     */
    final void acceptApplication(final ApplicationViewHolder holder, final IMMessage message){
        ApplicationMsgBody body = (ApplicationMsgBody)message.mMsgBody;
        if (body != null) {
            body.setAccept(true);
            IMConversation conversation = ConversationManager.getInstance().getOrCreateConversation(message.getParticipantUid(), 0);
            if (conversation != null) {
                conversation.updateExtraAttributes(message.mMsgID, message.mMsgBody.getExtraAttributes());
            }
            GroupManager.getInstance().notifyGroupNameChanged(body.getGid(), ImSessionManager.getInstance().getUid(), body.getJoinUid(), "");
        }
    }
}
