/*
 * Shows topics as rows with a full-width banner image, a title and an optional description. The
 * list is held by reference and edited in place by addTopics and clear, each followed by a
 * refresh. getView recycles rows through a TopicListViewHolder tag, then sizes the image from the
 * screen width and the topic's imgRatio before loading it at that size.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class TopicListAdapter extends BaseAdapter{
    private final Context context;
    private LayoutInflater inflater;
    private List<TopicBean> topics;

    public TopicListAdapter(Context context, List<TopicBean> topics) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.topics = topics;
    }

    public void addTopics(List<TopicBean> topics) {
        // Null or empty input is ignored and triggers no refresh.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        TopicListViewHolder holder = null;

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_topic_list, null);
            holder = new TopicListViewHolder(this);
            holder.container = view.findViewById(R.id.root);
            holder.image = (WdImageView) view.findViewById(R.id.icon);
            holder.titleView = (TextView) view.findViewById(R.id.topic_title);
            holder.descriptionView = (TextView) view.findViewById(R.id.topic_description);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TopicListViewHolder) view.getTag();
        }

        TopicBean topic = topics.get(position);
        holder.titleView.setText(topic.name);
        holder.descriptionView.setText(topic.description);
        // An empty or null description collapses its view so no gap remains; because visibility is
        // set in both cases, recycled rows are reset either way.
        holder.descriptionView.setVisibility(TextUtils.isEmpty(topic.description) ? View.GONE : View.VISIBLE);

        int screenWidth = UiUtils.getScreenWidth(context);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        // imgRatio is height over width: a ratio of 0.5 on a 1080 screen gives 540. A zero or
        // negative ratio falls back to 280/640 of the width, multiplied first so integer division
        // keeps precision: 1080 * 280 / 640 = 472, while 280 / 640 alone would be 0. The cast
        // requires the image's parent to be a LinearLayout.
        if (topic.imgRatio > 0) {
            params.height = (int) (screenWidth * topic.imgRatio);
        } else {
            params.height = screenWidth * 280 / 640;
        }
        holder.image.setLayoutParams(params);
        // The image is requested at the same width and height just given to the view.
        holder.image.loadSized(topic.imgUrl, screenWidth, params.height);
        return view;
    }
}
