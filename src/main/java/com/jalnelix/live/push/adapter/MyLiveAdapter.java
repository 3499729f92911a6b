/*
 * Binds the anchor's lives to rows and turns row taps into listener calls. setItems replaces the
 * whole list and rebinds it. onBindViewHolder picks, for each row, between the ended label and the
 * start button by status, and attaches fresh click listeners that capture that row's id and push
 * URL. The click listeners hold the adapter and read its listener at click time, so a listener set
 * later still takes effect, and taps are ignored while none is set.
 */
package com.jalnelix.live.push.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelix.live.base.tools.TimeUtils;
import com.jalnelix.live.push.R;
import com.jalnelix.live.push.bean.result.MyLiveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's lives: cover, title, begin time and state. A live not yet ended opens the push page
 * on click; every live can be shared.
 */
public class MyLiveAdapter extends RecyclerView.Adapter<MyLiveAdapter.MyLiveViewHolder> {
    /** Status of a live that has ended. */
    static final int STATUS_END = 2;

    /**
     * The adapter's own list: setItems copies into it, so later changes to the caller's list do
     * not show until setItems runs again.
     */
    private final List<MyLiveBean.MyLiveData> items = new ArrayList<>();
    private MyLiveItemListener listener;

    public void setListener(MyLiveItemListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter; notifyDataSetChanged rebinds every row instead of animating
     * single changes.
     */
    public void setItems(List<MyLiveBean.MyLiveData> lives) {
        items.clear();
        if (lives != null) {
            items.addAll(lives);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_push_layout_my_live_item, parent, false);
        return new MyLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyLiveViewHolder holder, int position) {
        final MyLiveBean.MyLiveData data = items.get(position);
        // String.valueOf turns a null title into the text null instead of leaving the field empty.
        holder.title.setText(String.valueOf(data.title));
        holder.time.setText(TimeUtils.formatTime(TimeUtils.getTimeZone(), data.beginTime, "yyyy-MM-dd HH:mm"));
        // Only status 2 counts as ended; any other value, known or not, shows the start button.
        boolean ended = data.status == STATUS_END;
        holder.end.setVisibility(ended ? View.VISIBLE : View.GONE);
        holder.startLive.setVisibility(ended ? View.GONE : View.VISIBLE);
        // A new listener is made on each bind, since holders are recycled and each one must
        // capture the id of the row it now shows.
        holder.share.setOnClickListener(new ShareItemClickListener(this, data.id));
        // Ended rows get a null listener, so a recycled holder does not keep the start action of
        // the live it showed before.
        holder.startLive.setOnClickListener(ended ? null : new StartItemClickListener(this, data.url, data.id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ShareItemClickListener implements View.OnClickListener {
        final MyLiveAdapter adapter;
        final int liveId;

        ShareItemClickListener(MyLiveAdapter adapter, int liveId) {
            this.adapter = adapter;
            this.liveId = liveId;
        }

        @Override
        public void onClick(View v) {
            // The listener is read when the row is clicked, not when it is bound.
            if (adapter.listener != null) {
                adapter.listener.onShare(liveId);
            }
        }
    }

    static final class StartItemClickListener implements View.OnClickListener {
        final MyLiveAdapter adapter;
        final String pushAddress;
        final int liveId;

        StartItemClickListener(MyLiveAdapter adapter, String pushAddress, int liveId) {
            this.adapter = adapter;
            this.pushAddress = pushAddress;
            this.liveId = liveId;
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                adapter.listener.onItemClick(pushAddress, liveId);
            }
        }
    }

    /**
     * Looks up the five views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static final class MyLiveViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView end;
        final TextView share;
        final TextView startLive;

        MyLiveViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_title);
            time = (TextView) v.findViewById(R.id.tv_time);
            end = (TextView) v.findViewById(R.id.tv_end);
            share = (TextView) v.findViewById(R.id.tv_share);
            startLive = (TextView) v.findViewById(R.id.tv_start_live);
        }
    }
}
