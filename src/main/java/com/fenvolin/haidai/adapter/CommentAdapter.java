/*
 * Binds a list of CommentBean entries to list rows, each showing name, time, text, an optional
 * seller reply and a five-star rating. The constructor takes the comment list straight from the
 * given ItemComments, so addComments and clear change that same list and then call
 * notifyDataSetChanged to redraw. The ItemComments object supplies only the reply prefix that
 * getView puts before each seller reply, and setItemComments can swap it later. Rows are recycled:
 * the first getView for a row builds a CommentViewHolder2 and stores it as the view tag, and later
 * calls read it back.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.CommentBean;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的adapter
 */
public class CommentAdapter extends BaseAdapter {

    private List<CommentBean> comments;
    private LayoutInflater inflater;
    private final Context context;
    ProductDetailData.ItemComments itemComments;


    /**
     * itemComments must not be null, because its commentBeans field is read at once. If
     * commentBeans is null, an empty list and a fresh ItemComments are used instead, so the reply
     * prefix then comes from that fresh object and not from the argument.
     */
    public CommentAdapter(Context context, ProductDetailData.ItemComments itemComments) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.itemComments = itemComments;
        if (itemComments.commentBeans != null) {
            this.comments = itemComments.commentBeans;
            this.itemComments = itemComments;
        } else {
            this.comments = new ArrayList<CommentBean>();
            this.itemComments = new ProductDetailData.ItemComments();
        }
    }

    /**
     * A null or empty list adds nothing, but notifyDataSetChanged still runs.
     */
    public void addComments(List<CommentBean> list) {
        if (list != null && list.size() > 0) {
            comments.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (comments != null) ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when position is at or past the end of the list, e.g. position 5 with 5
        // comments.
        if (comments != null && position < comments.size() && comments != null) {
            return comments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever comments are added ahead of a row or
        // cleared.
        return position;
    }

    /**
     * Only the source of the reply prefix changes; the comment list is untouched, and rows show
     * the new prefix the next time getView binds them.
     */
    public void setItemComments(ProductDetailData.ItemComments itemComments) {
        this.itemComments = itemComments;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder2 viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the row gets default layout params rather than those
            // of the list.
            convertView = inflater.inflate(R.layout.trending_detail_comment_item, null);
            viewHolder = new CommentViewHolder2();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_txt);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_txt);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.content_txt);
            viewHolder.sellerReplyText = (TextView) convertView.findViewById(R.id.seller_reply);
            viewHolder.star1 = (ImageView) convertView.findViewById(R.id.comment_star1);
            viewHolder.star2 = (ImageView) convertView.findViewById(R.id.comment_star2);
            viewHolder.star3 = (ImageView) convertView.findViewById(R.id.comment_star3);
            viewHolder.star4 = (ImageView) convertView.findViewById(R.id.comment_star4);
            viewHolder.star5 = (ImageView) convertView.findViewById(R.id.comment_star5);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder2) convertView.getTag();
        }
        // No range check here; the list calls getView only for positions below getCount.
        CommentBean bean = comments.get(position);
        viewHolder.nameText.setText(bean.name);
        viewHolder.timeText.setText(bean.time);
        viewHolder.contentText.setText(bean.des);
        // The prefix and reply are joined even when the reply is empty; the next line then hides
        // the view in that case, so an empty or null sellerReply shows nothing.
        viewHolder.sellerReplyText.setText(itemComments.commentReplyPrefix + bean.sellerReply);
        viewHolder.sellerReplyText.setVisibility(TextUtils.isEmpty(bean.sellerReply) ? View.GONE : View.VISIBLE);

        // numFav lights the first numFav stars and leaves the rest unselected, e.g. 3 gives star1
        // to star3 selected and star4 and star5 unselected. A value outside 0 to 5 matches no
        // case, so a recycled row keeps the stars of whatever comment it showed before.
        final int num = bean.numFav;
        switch (num) {
            case 0:
                viewHolder.star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                break;
            case 1:
                viewHolder.star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                break;
            case 2:
                viewHolder.star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                break;
            case 3:
                viewHolder.star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                viewHolder.star5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));
                break;
            case 4:
                viewHolder.star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_secltor));

                break;
            case 5:
                viewHolder.star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                viewHolder.star5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.small_star_selected));
                break;
        }
        return convertView;
    }


}
