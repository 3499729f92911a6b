/*
 * Lists like and comment notifications: each row shows an avatar, a content image, a name line, a
 * body and a time. The adapter works on the list the caller passes in, and the add, clear and
 * remove methods change that list and then refresh the view. In getView, the message's news_type
 * decides whether the body shows a star background or comment text.
 */
package com.fenvolin.haidai.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.FavorCommentMsgBean;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class FavorCommentAdapter extends BaseAdapter {
    /**
     * This is the caller's list object, not a copy, so the mutators below change the caller's data
     * too.
     */
    private List<FavorCommentMsgBean> messages;
    private LayoutInflater inflater;
    private Context context;

    public FavorCommentAdapter(Context activity, List<FavorCommentMsgBean> messages) {
        this.context = activity;
        inflater = LayoutInflater.from(activity);
        this.messages = messages;
    }

    /**
     * Null or empty input is ignored, which avoids a needless refresh.
     */
    public void addMessages(List<FavorCommentMsgBean> newMessages) {
        if (newMessages != null && newMessages.size() > 0) {
            messages.addAll(newMessages);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空消息列表
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除单条消息
     * @param removeMsg
     */
    public void removeMessage(FavorCommentMsgBean removeMsg) {
        // A null message is skipped; otherwise the first entry equal to it is removed.
        if (removeMsg != null) {
            messages.remove(removeMsg);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return (position < messages.size() && messages != null) ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground(Drawable) was added in API level 16 (JELLY_BEAN); this annotation marks
     * getView as relying on it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavorCommentMsgBean msgBean = messages.get(position);
        FavorCommentViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated against the parent without attaching it, keeping the layout's
            // root parameters.
            convertView = inflater.inflate(R.layout.item_favor_msg_layout, parent, false);
            holder = new FavorCommentViewHolder(this);
            holder.avatarView = (WdImageView) convertView.findViewById(R.id.img_avatar);
            holder.contentImage = (WdImageView) convertView.findViewById(R.id.img_content);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_nick_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.text_favor_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.text_create_time);
            convertView.setTag(holder);
        } else {
            holder = (FavorCommentViewHolder) convertView.getTag();
        }

        //内容图
        if(TextUtils.isEmpty(msgBean.dynamic_img)){
            holder.contentImage.loadResource(R.drawable.image_default);
        }else{
            holder.contentImage.loadUrl(msgBean.dynamic_img);
        }
        //头像
        holder.avatarView.loadUrl(msgBean.user_header);

        //用户名
        String userName = "";
        // With a reply target, the name line joins both users: user_name "A" and reply_user_name
        // "B" give "A 回复 B". Without one, only user_name is shown.
        if (!TextUtils.isEmpty(msgBean.reply_user_name)) {
            userName += msgBean.user_name + " 回复 " +  msgBean.reply_user_name;
        } else {
            userName = msgBean.user_name;
        }
        holder.nameText.setText(userName);

        //评论内容，类型1只显示星标背景
        if("1".equals(msgBean.news_type)){
            holder.contentText.setText("");
            // Type "1" clears the text and shows only the star drawable as the background.
            holder.contentText.setBackgroundResource(R.drawable.star_selected);
        }else if("2".equals(msgBean.news_type)){
            holder.contentText.setText(msgBean.comment_content);
            // Types "2" and "3" remove the background, which also clears a star left over when a
            // type "1" row is recycled.
            holder.contentText.setBackground(null);
        }else if("3".equals(msgBean.news_type)){
            holder.contentText.setText(msgBean.comment_content);
            holder.contentText.setBackground(null);
        }

        //时间
        holder.timeText.setText(msgBean.create_time);

        return convertView;
    }
}
