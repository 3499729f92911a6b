/*
 * Backs a ListView of topics. Each row shows an image, a title and a description that is hidden
 * when empty, and only the first row shows a badge. Rows are recycled through TopicViewHolder
 * tags. addTopics appends a page, clear empties the list, and both notify the view to redraw.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

/**
 * 专题列表适配器
 */
public class TopicAdapter extends BaseAdapter {
    private List<TopicBean> topics;
    private final Context context;
    private LayoutInflater inflater;

    public TopicAdapter(Context context, List<TopicBean> topics) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing list or a position past the end.
        return (topics == null || position >= topics.size() || topics == null) ? null : topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        // The holder is created and tagged once for each new view, and recycled views reuse it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ht_topic_item, null);
            holder = new TopicViewHolder(this);
            holder.container = convertView.findViewById(R.id.container);
            holder.image = (WdImageView) convertView.findViewById(R.id.topic_image);
            holder.title = (TextView) convertView.findViewById(R.id.topic_title);
            holder.description = (TextView) convertView.findViewById(R.id.topic_description);
            holder.badge = (TextView) convertView.findViewById(R.id.badge);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }

        // Set on every bind, because a recycled first-row view may come back at another position;
        // for example, position 0 shows the badge and position 5 hides it.
        if (position == 0) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        TopicBean item = topics.get(position);
        holder.title.setText(item.name);
        holder.description.setText(item.description);
        // TextUtils.isEmpty treats null and the empty string alike, so the description is hidden
        // for both.
        holder.description.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        holder.image.load(item.imgUrl);
        return convertView;
    }

    public void addTopics(List<TopicBean> newTopics) {
        // Null or empty input is ignored without a redraw, and the list must be non-null and
        // modifiable for addAll to work.
        if (newTopics != null && newTopics.size() > 0) {
            topics.addAll(newTopics);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空列表
     */
    public void clear() {
        // Needs a non-null list.
        topics.clear();
        notifyDataSetChanged();
    }
}
