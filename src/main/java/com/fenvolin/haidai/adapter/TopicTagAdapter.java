/*
 * A RecyclerView adapter that shows topic tags as a name and an image. The overrides delegate to
 * the public createTagViewHolder and bindTagView methods. Every item view shares the one click
 * listener passed to the constructor. The tag list belongs to the caller, and clearTags empties it
 * in place.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.topic.TopicTagBean;

import java.util.List;

/**
 * 话题标签适配器
 */
public class TopicTagAdapter extends RecyclerView.Adapter<TopicTagViewHolder> {

    private List<TopicTagBean> tags;
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;


    public TopicTagAdapter(Context context, List<TopicTagBean> list, View.OnClickListener onClickListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tags = list;
        this.clickListener = onClickListener;
    }


    @Override
    public TopicTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TopicTagViewHolder holder, int position) {
        bindTagView(holder, position);
    }

    public TopicTagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_topic_tag_layout, parent, false);
        // The same listener instance is attached to every item view.
        itemView.setOnClickListener(clickListener);
        return new TopicTagViewHolder(itemView);
    }

    public void bindTagView(TopicTagViewHolder topicTagViewHolder, int position) {
        // Each bind reads the tag at the position twice, once for its name and once for its image
        // URL.
        topicTagViewHolder.tagName.setText(tags.get(position).tagName);
        topicTagViewHolder.tagImage.loadUrl(tags.get(position).tagImg);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return tags != null?tags.size():0;
    }

    /**
     * This empties the caller's list itself, not a copy, then redraws the now empty list.
     */
    public void clearTags() {
        tags.clear();
        notifyDataSetChanged();
    }

}
