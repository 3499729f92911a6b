/*
 * Turns each comment into one styled, tappable line of text built by buildCommentText. Names are
 * colored, link texts inside the line get a UrlClickableSpan, and the author and reply-target
 * names get spans whose listeners open MyDynamicActivity. The add, insert, remove and clear
 * methods edit the list passed to the constructor and then ask the list view to redraw.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.model.UrlBean;
import com.fenvolin.haidai.widget.ClickListenerSpan;
import com.fenvolin.haidai.widget.ClickableLinkMovementMethod;
import com.fenvolin.haidai.widget.TextViewFixTouchConsume;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论列表适配器
 * 用户名、回复用户和评论中的链接均可点击
 */
public class CommentAdapter2 extends BaseAdapter {

    /**
     * The caller's list object is kept, so edits here and by the caller affect the same list; the
     * mutators need it to be non-null.
     */
    private List<DynamicCommentBean> comments;

    private LayoutInflater inflater;
    Context context;


    public CommentAdapter2(Context context, List<DynamicCommentBean> comments){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    public void addComments(List<DynamicCommentBean> comments){
        // Null or empty input is ignored and triggers no redraw.
        if(comments != null && comments.size() > 0){
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    public void insertComment(DynamicCommentBean comment){
        // New comments go to position 0, the only row whose avatar gets a background.
        this.comments.add(0, comment);
        notifyDataSetChanged();
    }

    public void removeComment(DynamicCommentBean comment){
        // Removes the first element equal to the argument; if none matches the list is unchanged
        // but still redrawn.
        this.comments.remove(comment);
        notifyDataSetChanged();
    }

    public void clearComments(){
        this.comments.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= comments.size() ? null : (comments == null ? null : comments.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder3 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_list_item2, null);
            holder = new CommentViewHolder3(this);
            holder.avatar = (ImageView)convertView.findViewById(R.id.product_user_avatar);
            holder.contentText = (TextViewFixTouchConsume)convertView.findViewById(R.id.product_user_comment);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder3)convertView.getTag();
        }
        DynamicCommentBean comment = comments.get(position);

        holder.contentText.setText(buildCommentText(comment));
        // The movement method is what delivers taps to the click spans; without it they would draw
        // but not respond.
        holder.contentText.setMovementMethod(ClickableLinkMovementMethod.getInstance());

        //只有第一条显示背景
        if(position == 0){
            holder.avatar.setBackgroundResource(R.drawable.comment_avatar_bg);
        } else {
            // Clearing is needed because a recycled row that once showed position 0 would
            // otherwise keep that background.
            holder.avatar.setBackgroundDrawable(null);
        }

        return convertView;
    }


    private SpannableString buildCommentText(DynamicCommentBean comment) {
        // Yields e.g. "Ann 回复 Bob: hi", or "Ann: hi" without a reply target; the separator " 回复 "
        // is four characters, which the offsets below rely on.
        String text = comment.user_name + (TextUtils.isEmpty(comment.reply_user_name)?"":" 回复 " + comment.reply_user_name) + ": " + comment.comment_content;

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black90)), 0, comment.user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(!TextUtils.isEmpty(comment.reply_user_name)){
            // For "Ann" and "Bob" the reply name spans 3 + 4 = 7 up to 7 + 3 = 10.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black90)),
                    comment.user_name.length() + 4, comment.user_name.length()+4+comment.reply_user_name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(comment.urlBeans.size() > 0 ){
            // Maps each display text to its bean so a span can find its link; a repeated display
            // text keeps the last bean.
            Map<String, UrlBean> urls = new HashMap<String, UrlBean>();
            for(UrlBean u : comment.urlBeans){
                urls.put(u.showUrl, u);
            }

            // Each search starts after the previous match, so repeated display texts are matched
            // in order along the whole line.
            int start = 0;
            for(UrlBean u : comment.urlBeans){
                int startIndex = text.indexOf(u.showUrl, start);
                // A display text not found after the previous match gets no span and leaves the
                // start unchanged.
                if (startIndex < 0) {
                    continue;
                }
                int endIndex = startIndex + u.showUrl.length();
                start = endIndex;
                spannableString.setSpan(new UrlClickableSpan(this, u.showUrl, urls), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        UserClickListener2 userClickListener = new UserClickListener2(this, comment);
        ClickListenerSpan userclick = new ClickListenerSpan(userClickListener);
        spannableString.setSpan(userclick, 0, comment.user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(!TextUtils.isEmpty(comment.reply_user_id)){
            ReplyUserClickListener replyUserClickListener = new ReplyUserClickListener(this, comment);
            ClickListenerSpan replyclick = new ClickListenerSpan(replyUserClickListener);
            // Same start as the reply color span: the author name plus the four-character
            // separator.
            int replystart = (comment.user_name + " 回复 ").length();
            int replyend = replystart + comment.reply_user_name.length();
            spannableString.setSpan(replyclick, replystart, replyend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
