/*
 * Backs a topic spinner from a TopicListBean list in which position 0 is a placeholder: the closed
 * spinner shows it as empty text and the drop-down shows it as a hidden zero-height TextView, so
 * only positions 1 and up can be picked from the list. The drop-down marks selectedPosition in red
 * with a check icon, and gives each row a TopicTouchListener so that touching the row already
 * selected calls the listener's onReselect. The list and listener are kept as passed in.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.topic.TopicListBean;

import java.util.List;

public class TopicSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private LayoutInflater inflater;
    private final Context context;
    private List<TopicListBean> topics;
    TopicSelectionListener listener;
    /**
     * Read by getDropDownView for the highlight and by TopicTouchListener for reselect detection.
     */
    int selectedPosition = 0;


    public TopicSpinnerAdapter(Context context, List<TopicListBean> topics, int selectedPosition,
                               TopicSelectionListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.topics = topics;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    /**
     * A null or empty list changes nothing and skips the redraw.
     */
    public void addTopics(List<TopicListBean> list) {
        if (list != null && list.size() > 0) {
            topics.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        topics.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (topics != null) ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (topics != null && position < topics.size() && topics != null) {
            return topics.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the value without notifyDataSetChanged, so the highlight moves only when drop-down
     * rows are next built.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A null or empty topic list makes this return null.
        if (topics != null && topics.size() >= 1) {
            if (0 == position) {
                TextView txt = new TextView(context);
                txt.setHeight(0);
                txt.setVisibility(View.GONE);
                view = txt;
            } else {
                // convertView is ignored and a new row is inflated each call, so each row's touch
                // listener carries its own current position.
                view = inflater.inflate(R.layout.trending_topic_spinner_item, null);

                TextView nameText = (TextView) view.findViewById(R.id.spinner_item_name);
                ImageView checkIcon = (ImageView) view.findViewById(R.id.spinner_item_icon);
                nameText.setText(topics.get(position).name);
                if (selectedPosition == position) {
                    nameText.setTextColor(context.getResources().getColor(R.color.red));
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    nameText.setTextColor(context.getResources().getColor(R.color.base_color));
                    checkIcon.setVisibility(View.INVISIBLE);
                }
                view.setOnTouchListener(new TopicTouchListener(this, position));
            }
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A position at or past the end, or an empty list, returns null.
        if (topics != null && topics.size() >= 1 && position < topics.size()) {
            // A recycled view is reused as is, so it must come from the same background layout;
            // the null check on txt covers a view without that id.
            view = (convertView != null) ? convertView : inflater.inflate(R.layout.trending_topic_spinner_item_background, null);
            TextView txt = (TextView) view.findViewById(R.id.title_branch_txt);
            if (txt != null) {
                if (0 == position) {
                    txt.setText("");
                } else {
                    txt.setText(topics.get(position).name);
                }
            }
        }
        return view;
    }


}
