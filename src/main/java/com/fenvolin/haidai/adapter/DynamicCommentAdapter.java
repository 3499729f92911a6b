/*
 * Feeds one dynamic item's comment preview into a list view, working directly on the item's own
 * comment list. Rows are rendered through the host DynamicAdapter's inflater and span builder.
 * Adding or removing a comment refreshes both this adapter and the host's adapter, because the
 * host row shows the comment count.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.widget.ClickableLinkMovementMethod;
import com.fenvolin.haidai.widget.TextViewFixTouchConsume;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

import java.util.List;

public class DynamicCommentAdapter extends BaseAdapter {

    /**
     * This is the same list object as dynamicData.commentList, so every change made here also
     * changes the DynamicData.
     */
    private List<DynamicCommentBean> comments;
    private Context context;
    final DynamicAdapter host;
    private DynamicData dynamicData;

    /**
     * The dynamicData argument must not be null, since its comment list is read at once.
     */
    public DynamicCommentAdapter(DynamicAdapter adapter, Context context, DynamicData dynamicData) {
        this.host = adapter;
        this.context = context;
        this.dynamicData = dynamicData;
        this.comments = this.dynamicData.commentList;
    }
    /**
     * 添加新评论
     * @param commentBean
     */
    public void addComment(DynamicCommentBean commentBean){
        // The newest comment goes first; commentNum keeps the full total, while the list holds
        // only the preview.
        comments.add(0, commentBean);
        dynamicData.commentNum++;
        // This caps the preview at three: with three comments, adding one makes four, then the
        // oldest at the end is dropped, leaving three with the new one on top.
        if (comments.size() > 3){
            comments.remove(comments.size() - 1);
        }
        this.notifyDataSetChanged();
        // The host is refreshed as well, so its row redraws the changed commentNum.
        host.self.notifyDataSetChanged();
    }

    public void removeComment(DynamicCommentBean commentBean){
        // List.remove(Object) matches by equals and removes the first equal entry.
        comments.remove(commentBean);
        dynamicData.commentNum--;
        this.notifyDataSetChanged();
        host.self.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return (position < comments.size() && comments != null) ? comments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null){
            // The row is inflated against the parent without attaching it, so the layout's root
            // parameters are kept.
            convertView = host.inflater.inflate(R.layout.item_dynamic_comment, parent, false);
            holder = new CommentViewHolder(this);
            holder.contentText = (TextViewFixTouchConsume) convertView.findViewById(R.id.text_comment_content);
            convertView.setTag(holder);

        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        DynamicCommentBean commentBean = comments.get(position);
        // The styled text and the movement method are set on every bind, whether the view is new
        // or recycled.
        holder.contentText.setText(host.buildCommentSpan(commentBean));
        holder.contentText.setMovementMethod(ClickableLinkMovementMethod.getInstance());

        return convertView;
    }

}
