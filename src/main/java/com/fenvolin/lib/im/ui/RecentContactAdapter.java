/*
 * Builds the recent-conversation rows from a list of IMConversation. Each row shows the contact
 * name and a formatted last time. The summary line has an unread prefix when isDisturb is set, and
 * a sender prefix for chatType 1 messages with mMsgDirect 2. The row also shows unread, isDisturb,
 * pinned and send-state indicators, and an avatar loaded through IMImageLoader. The held list is
 * replaced in place by setItems, and rows are recycled through a RecentContactViewHolder stored as
 * the view tag.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageDisplayOptions;
import com.fenvolin.lib.im.report.DateFormatter;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

import java.util.List;

class RecentContactAdapter extends BaseAdapter {

    private static Logger2 LOG = ImHelper.getLogger();

    /**
     * Tag key holding the url an avatar view last loaded, used to skip reloading the same avatar
     * on a recycled row.
     */
    private static final int IMAGE_TAG_KEY = R.string.image_view_key;

    private Context context;
    private LayoutInflater inflater;
    private List<IMConversation> items;

    /**
     * The list is held, not copied, and setItems later clears and refills it, so it must be
     * non-null and mutable.
     */
    public RecentContactAdapter(Context context, List<IMConversation> convs) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = convs;
    }

    /**
     * A null argument empties the list; passing getItems() back in also ends empty, because clear
     * runs before addAll.
     */
    public void setItems(List<IMConversation> convs) {

        this.items.clear();
        if (convs != null) {
            this.items.addAll(convs);
        }
        notifyDataSetChanged();
    }

    public List<IMConversation> getItems() {

        return this.items;
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return getConversationAt(position);
    }

    public IMConversation getConversationAt(int position) {

        // Returns null only when no list is held; a position out of range still throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RecentContactViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.lib_im_message_item, null);
            holder = new RecentContactViewHolder(this);
            // The avatar view is created by the loader and added in code, sized to the
            // im_recent_chat_avatar dimension, instead of coming from the layout.
            holder.avatarContainer = (RelativeLayout) convertView.findViewById(R.id.fry_contactPhotoIV);
            holder.avatar = IMImageLoader.getInstance().createImageView(this.context);
            holder.avatar.setScaleType(ImageView.ScaleType.FIT_CENTER);

            int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.im_recent_chat_avatar);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            holder.avatarContainer.addView(holder.avatar, lp);

            holder.name = (TextView) convertView.findViewById(R.id.contactNameIV);
            holder.content = (TextView) convertView.findViewById(R.id.contentTV);
            holder.time = (TextView) convertView.findViewById(R.id.timeTV);
            holder.unreadCount = (TextView) convertView.findViewById(R.id.unreadCountTV);
            holder.disturbIcon = convertView.findViewById(R.id.disturbIV);
            holder.unreadStatus = convertView.findViewById(R.id.unreadStatusTV);
            holder.sendFailIcon = (ImageView) convertView.findViewById(R.id.send_fail_status);
            holder.atIcon = convertView.findViewById(R.id.atTV);
            convertView.setTag(holder);

        } else {
            holder = (RecentContactViewHolder) convertView.getTag();
        }

        IMConversation conv = items.get(position);
        // conv.contact and its mChatConfig are used without checks, so every conversation must
        // carry both.
        holder.name.setText(conv.contact.getName());

        long time = conv.getLastTime();
        String timeStr = DateFormatter.formatChatDate(convertView.getContext(), time);
        holder.time.setText(timeStr);

        // 这里判断如果当前的通知免疫，则提示未读消息数量
        boolean isDisturb = conv.contact.mChatConfig.isDisturb;
        String unreadStr = "";
        // Example: isDisturb set with 3 unread gives the prefix [3条]; with isDisturb unset, the
        // count appears only in the badge.
        if (isDisturb && conv.getUnreadCount() > 0) {
            unreadStr = "[" + conv.getUnreadCount() + "条]";
        }

        IMMessage lastMsg = conv.getLastMessage();

        // 群组聊天显示"谁谁："
        if (conv.chatType == 1
                && lastMsg != null
                && lastMsg.mMsgDirect == 2) {
            // The name is looked up with mToContact.mId and mFromContact.mId and appended after
            // any unread prefix, giving [3条]name：summary.
            String msgFromName = ContactManager.getDisplayName(lastMsg.mToContact.mId, lastMsg.mFromContact.mId);

            if (!TextUtils.isEmpty(msgFromName)) {
                unreadStr += msgFromName + "：";
            }
        }

        holder.content.setText(unreadStr + conv.getSummary());

        // With unread above zero, isDisturb shows the unreadStatus marker and hides the numeric
        // badge; otherwise the badge shows.
        holder.unreadCount.setVisibility(conv.getUnreadCount() > 0
                && !isDisturb ? View.VISIBLE : View.GONE);
        // The text is set even while the badge is hidden; formatUnreadCount caps it, so 150 reads
        // 99+.
        holder.unreadCount.setText(formatUnreadCount(conv.getUnreadCount()));
        holder.disturbIcon.setVisibility(isDisturb ? View.VISIBLE : View.GONE);
        holder.unreadStatus.setVisibility(isDisturb && conv.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        holder.atIcon.setVisibility(conv.isPinned() ? View.VISIBLE : View.GONE);

        // Hidden first so a recycled row never keeps a stale icon; mMsgStatus 1 leaves it hidden,
        // 2 shows the failed icon, and any other value shows the sending icon.
        holder.sendFailIcon.setVisibility(View.GONE);
        if(lastMsg != null && lastMsg.mMsgStatus != 1) {

            int res = lastMsg.mMsgStatus == 2 ?
                    R.drawable.lib_im_msg_state_failed : R.drawable.lib_im_icon_sending;
            holder.sendFailIcon.setImageResource(res);
            holder.sendFailIcon.setVisibility(View.VISIBLE);
        }
        ImageDisplayOptions displayOptions = new ImageDisplayOptions();
        displayOptions.width = context.getResources().getDimensionPixelOffset(R.dimen.im_recent_chat_avatar);
        displayOptions.height = context.getResources().getDimensionPixelOffset(R.dimen.im_recent_chat_avatar);

        // A non-empty mHeadUrl is loaded with a default image chosen by chat type. Otherwise a
        // bundled drawable is passed as a resource uri: contact id 100 gets
        // lib_im_system_notification_icon, unless chatType 1 replaces it with the group icon.
        if (!TextUtils.isEmpty(conv.contact.mHeadUrl)) {
            displayOptions.isAvatar = true;
            displayOptions.defaultImageRes = R.drawable.lib_im_chat_head_icon;
            if (conv.chatType == 1) {
                displayOptions.defaultImageRes = R.drawable.lib_im_group_head_icon;
            }
            displayOptions.url = conv.contact.mHeadUrl;
        } else {
            int res = R.drawable.lib_im_chat_head_icon;
            if (conv.contact.mId == 100) {
                res = R.drawable.lib_im_system_notification_icon;
            }
            if (conv.chatType == 1) {
                res = R.drawable.lib_im_group_head_icon;
            }
            displayOptions.isAvatar = true;
            displayOptions.url = IMImageLoader.getUriBuilder().build(String.valueOf(res), IMImageLoader.TYPE_RESOURCE);
            displayOptions.defaultImageRes = R.drawable.lib_im_chat_head_icon;
        }

        // Loads only when the url differs from the one tagged on this view, so rebinding a row to
        // the same avatar does not restart its load.
        if (!displayOptions.url.equals(holder.avatar.getTag(IMAGE_TAG_KEY))) {
            holder.avatar.setTag(IMAGE_TAG_KEY, displayOptions.url);
            IMImageLoader.getInstance().displayImage(holder.avatar, displayOptions, null);
        }

        return convertView;
    }

    /**
     * Counts above 99 become 99+; lower values, zero included, are printed as they are.
     */
    private static String formatUnreadCount(int count) {
        return count > 99 ? "99+" : "" + count;

    }
}
