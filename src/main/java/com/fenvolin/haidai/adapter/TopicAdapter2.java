/*
 * Shows one image per topic in a list. The topic list is held by reference and changed in place by
 * addTopics and clear, and each of them refreshes the view. getView recycles rows through a
 * TopicViewHolder2 stored in the view tag, loads the topic's image URL, then measures the row
 * container.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class TopicAdapter2 extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<TopicBean> topics;

    public TopicAdapter2(Context context, List<TopicBean> topics) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.topics = topics;
    }

    public void addTopics(List<TopicBean> topics) {
        if (topics != null && topics.size() > 0) {
            this.topics.addAll(topics);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.topics.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        TopicBean item = null;
        // Returns null for an index at or past the end instead of throwing.
        if (topics != null && pos < topics.size() && topics != null) {
            item = topics.get(pos);
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int measuredHeight = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        TopicViewHolder2 holder = null;

        // New rows cache the container and the image once; recycled rows reuse the tag, so only
        // the image load repeats on each bind.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_topic2, null);
            holder = new TopicViewHolder2(this);
            holder.container = view.findViewById(R.id.root);
            holder.image = (WdImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TopicViewHolder2) view.getTag();
        }

        TopicBean topic = topics.get(position);
        holder.image.load(topic.imgUrl);
        // Zero for both specs is MeasureSpec UNSPECIFIED with size 0, so the container reports its
        // natural height. Each bind overwrites measuredHeight with the height of the row just
        // bound.
        holder.container.measure(0, 0);
        measuredHeight = holder.container.getMeasuredHeight();
        return view;
    }
}
