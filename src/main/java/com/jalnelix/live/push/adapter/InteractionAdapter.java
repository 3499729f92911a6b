/*
 * Feeds a live interaction list: messages arrive through addInteraction, which trims the list,
 * merges consecutive join messages and appends the rest, while rows are styled by message type. It
 * shares recyclerView and scrolling with InteractionScrollListener and ScrollToBottomTask; user
 * scrolling sets the flag, which stops addInteraction jumping to the newest row until the delayed
 * task clears it and scrolls down.
 */
package com.jalnelix.live.push.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelix.live.base.tools.DrawableUtils;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.R;
import com.jalnelix.live.push.bean.socket.InteractionBean;

import java.util.ArrayList;
import java.util.List;

public class InteractionAdapter extends RecyclerView.Adapter {

    /**
     * Set the first time the list is cut down to five, so that cut happens once only.
     */
    private boolean trimmed = false;
    private Handler handler;
    /**
     * Replaced, not cleared, by each trim; ScrollToBottomTask reads the current list through this
     * field.
     */
    List<InteractionBean> interactions = new ArrayList<>();
    RecyclerView recyclerView;
    boolean scrolling;

    public InteractionAdapter() {
        // The bound is inclusive, so seven empty beans fill the list before any message arrives.
        for (int i = 0; i <= 6; i++) {
            interactions.add(new InteractionBean());
        }

        // Bound to the main looper so ScrollToBottomTask runs on the UI thread, where the
        // RecyclerView may be touched.
        handler = new Handler(Looper.getMainLooper());
        scrolling = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((InteractionViewHolder) holder, position);
    }

    public InteractionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_push_layout_live_interaction_item, parent, false);
        return new InteractionViewHolder(view);
    }

    public void bindViewHolder(InteractionViewHolder holder, int position) {

        InteractionBean bean = interactions.get(position);

        if (bean != null) {
            holder.anchorText.setText(String.valueOf(bean.userName));
            holder.messageText.setText(String.valueOf(bean.content));

            // Rows are recycled, so each case either sets both text colors and the background or
            // leaves them: type 2 changes nothing and keeps the previous row's styling, and other
            // unknown types clear only the background.
            switch (bean.type) {
                case 1: {
                    holder.anchorText.setTextColor(Color.parseColor("#BD10E0"));
                    holder.messageText.setTextColor(Color.parseColor("#222222"));
                    holder.layout.setBackgroundDrawable(
                            DrawableUtils.createRoundedBackground(
                                    PushStreamClient.getApplication(),
                                    Color.parseColor("#80FFFFFF")
                            )
                    );
                }
                break;
                case 2:
                break;
                // 用户加入
                case 3: {
                    holder.anchorText.setTextColor(Color.parseColor("#666666"));
                    holder.messageText.setTextColor(Color.parseColor("#666666"));
                    holder.layout.setBackgroundDrawable(
                            DrawableUtils.createRoundedBackground(
                                    PushStreamClient.getApplication(),
                                    Color.parseColor("#80FFFFFF")
                            )
                    );
                }
                break;
                case 4: {
                    holder.anchorText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.messageText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.layout.setBackgroundDrawable(
                            DrawableUtils.createRoundedBackground(
                                    PushStreamClient.getApplication(),
                                    Color.parseColor("#CCFFBB20")
                            )
                    );
                }
                break;
                default: {
                    holder.layout.setBackgroundDrawable(null);
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return interactions.size();
    }

    public void addInteraction(InteractionBean interaction) {
        if (interaction != null) {
            int size = interactions.size();

            // The check runs before the new message is added: seven seeds plus five messages make
            // 12, indices 7 to 11 are kept, and the incoming message makes six.
            if (!trimmed && size == 12) {
                trimmed = true;

                interactions = new ArrayList<>(interactions.subList(size - 5, size));
                size = interactions.size();

                notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(interactions.size() - 1);
                }
                Log.e("InteractionAdapter", "list:" + interactions.toString());
            }

            // Example: at 151 entries the last 50 (indices 101 to 150) are kept, then the new
            // message makes 51.
            if (size > 150) {
                interactions = new ArrayList<>(interactions.subList(size - 50, size));
                size = interactions.size();

                notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(interactions.size() - 1);
                }
                Log.e("InteractionAdapter", "list:" + interactions.toString());
            }

            // 是否是进入直播间的消息
            if (interaction.type == 3) {
                interaction.content = "进入直播间";
                size = interactions.size();

                // Consecutive join messages share one row: the last row takes the new user name,
                // is moved back to the same last position, and only that row is redrawn; the
                // incoming bean is not added.
                if (size > 0) {
                    InteractionBean last = interactions.get(size - 1);
                    if (last != null && last.type == 3) {
                        last.userName = interaction.userName;
                        interactions.remove(size - 1);
                        interactions.add(last);
                        notifyItemChanged(size - 1);
                        return;
                    }
                }
            }

            if (interaction.type == 4) {
                interaction.content = "正在去购买路上";
            }

            interactions.add(interaction);
            size = interactions.size();

            // recyclerView.scrollToPosition(size - 1) is skipped while scrolling is set, leaving the list where
            // the user put it.
            notifyItemInserted(size - 1);
            if (recyclerView != null) {
                if (!scrolling) {
                    recyclerView.scrollToPosition(size - 1);
                }
            }

        }
    }

    /**
     * Removing every pending callback first means only the latest request counts, so each idle
     * state restarts the two-second wait.
     */
    final void scheduleScrollToBottom() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new ScrollToBottomTask(this), 2000L);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Until this runs recyclerView is null, and addInteraction skips the view calls. The scroll
        // listener is added here, once per list.
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new InteractionScrollListener(this));
    }
}
