/*
 * List adapter for live-stream rows, backed by a caller-supplied list that it changes in place.
 * getView caches a ShoppingLiveViewHolder per inflated row, binds the shop, title, labels and
 * cover, sizes the cover to a 2:1 box, and registers the row's countdown holder with
 * RedCountDownManager. The row then takes a timing state from beginTimeIntervalValue and
 * endTimeInterval and attaches LiveStartCallback or LiveEndCallback, so the countdown view can
 * move the row on. appendLives, clearLives and removeLive change the list and then call
 * notifyDataSetChanged.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.fenvolin.haidai.utils.RedCountDownHolder;
import com.fenvolin.haidai.utils.RedCountDownManager;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LiveCountDownTimeTextViewRed;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class ShoppingLiveAdapter extends BaseAdapter {

    /**
     * This adapter's own list, the one passed to its constructor; getLiveList returns it.
     */
    private List<ShoppingLiveBean> liveList;
    private LayoutInflater inflater;
    /**
     * Package-visible so that LiveStartCallback and LiveEndCallback can look up colours and
     * strings through it.
     */
    final Context context;
    /**
     * When false, position 0 hides its bottom divider and the other rows show theirs; when true,
     * every row shows it.
     */
    private boolean showDivider = true;


    public ShoppingLiveAdapter(Context context, List<ShoppingLiveBean> liveList) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.liveList = liveList;
    }

    public List<ShoppingLiveBean> getLiveList() {
        return liveList;
    }

    /**
     * A null or empty list is ignored and no refresh is sent. The adapter's list must be mutable, or
     * addAll throws UnsupportedOperationException.
     */
    public void appendLives(List<ShoppingLiveBean> liveList) {
        if (liveList != null && liveList.size() > 0) {
            this.liveList.addAll(liveList);
            notifyDataSetChanged();
        }
    }

    /**
     * Requires a non-null, mutable list.
     */
    public void clearLives() {
        this.liveList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liveList != null ? liveList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions past the end instead of throwing; a negative position still
        // reaches get.
        return (liveList == null || position >= liveList.size() || liveList == null) ? null : liveList
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        ShoppingLiveViewHolder viewHolder = null;

        // Views are looked up once per inflated row. Recycled rows reuse the holder stored in the
        // tag, so each bind must reset every view it changes.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.shopping_live_item, null);
            viewHolder = new ShoppingLiveViewHolder(this);
            viewHolder.topDivider = convertView.findViewById(R.id.top_divider);
            viewHolder.bottomDivider = convertView.findViewById(R.id.bottom_divider);
            viewHolder.coverImage = (WdImageView) convertView.findViewById(R.id.live_cover_image);
            viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            viewHolder.locationText = (TextView) convertView.findViewById(R.id.label_location_text);
            viewHolder.recommendTag = (TextView) convertView.findViewById(R.id.recommend_tag);
            viewHolder.shopLocationText = (TextView) convertView.findViewById(R.id.shop_location_text);
            viewHolder.nationalFlagImage = (WdImageView) convertView.findViewById(R.id.national_flag_image);
            viewHolder.logoImage = (WdImageView) convertView.findViewById(R.id.logo_image);
            viewHolder.shopNameText = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.readCountText = (TextView) convertView.findViewById(R.id.read_count_text);
            viewHolder.countdownLabel = (TextView) convertView.findViewById(R.id.countdown_label);
            viewHolder.countdownView = (LiveCountDownTimeTextViewRed) convertView
                    .findViewById(R.id.countdown);

            // The countdown holder is created once per inflated row and is refilled with the
            // current item's id and views on every bind.
            RedCountDownHolder countdownHolder = new RedCountDownHolder(
                    viewHolder.countdownView, viewHolder.countdownLabel);
            viewHolder.countdownHelper = countdownHolder;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShoppingLiveViewHolder) convertView.getTag();
        }

        // Relies on getCount, so the list view only asks for positions inside the adapter's list.
        ShoppingLiveBean item = liveList.get(position);

        if (showDivider) {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
        if (item.isRecommend) {
            viewHolder.recommendTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.recommendTag.setVisibility(View.GONE);
        }
        viewHolder.locationText.setText(joinLabels(item.label));
        // The null check allows layouts without a flag view. The flag's visibility follows whether
        // shopLocation is empty, not the flag URL.
        if (viewHolder.nationalFlagImage != null) {
            viewHolder.nationalFlagImage.loadImage(item.shopNational);
            viewHolder.nationalFlagImage.setVisibility(TextUtils.isEmpty(item.shopLocation) ? View.GONE : View.VISIBLE);
        }
        viewHolder.shopLocationText.setText(item.shopLocation);
        viewHolder.shopLocationText.setVisibility(TextUtils.isEmpty(item.shopLocation) ? View.GONE : View.VISIBLE);
        viewHolder.titleText.setText(item.modeTitle);

        viewHolder.shopNameText.setText(item.shopName);
        viewHolder.logoImage.loadImage(item.shopLogo);

        viewHolder.readCountText.setText(item.readCount + "人看过");
        viewHolder.coverImage.loadImage(item.img);


        // The cover is the screen width less 16dp, with a height of half that. On a 1080px screen
        // at 3x density this gives 1032 by 516. The avatar receives the same params object.
        int screenWidth = UiUtils.getScreenWidth(context);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewHolder.coverImage.getLayoutParams();
        lp.width = screenWidth - UiUtils.dpToPx(context, 16.0F);
        lp.height = lp.width / 2;
        viewHolder.coverImage.setLayoutParams(lp);
        viewHolder.avatarImage.setLayoutParams(lp);
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Layouts without a countdown view skip all of the timing state.
        if (viewHolder.countdownView != null) {

            // A recycled row's holder may still carry an earlier item, so its id and views are
            // refreshed here.
            viewHolder.countdownHelper.id = item.id;
            viewHolder.countdownHelper.countDownView = viewHolder.countdownView;
            viewHolder.countdownHelper.textView = viewHolder.countdownLabel;

            // Registers this item with the row's holder in the shared manager on every bind,
            // recycled rows included.
            RedCountDownManager.getInstance().registerHolder(item, viewHolder.countdownHelper);

            // A positive begin interval shows yureTime in black with the countdown hidden. A
            // negative begin with a positive end shows the running countdown. A negative end shows
            // the ended text. Any other combination, such as both intervals at zero, leaves the
            // countdown views as the recycled row had them.
            if (item.beginTimeIntervalValue > 0) {


                viewHolder.countdownLabel.setText(item.yureTime);
                viewHolder.countdownLabel.setTextColor(context.getResources().getColor(R.color.full_black));
                viewHolder.countdownView.setVisibility(View.GONE);
                viewHolder.readCountText.setText(context.getResources().getString(R.string.live_read_until_now));
                viewHolder.readCountText.setTextColor(context.getResources().getColor(R.color.full_black));

                // The begin countdown starts only when the end interval is nonzero, and the view
                // is hidden again below, so it counts without being shown.
                if (item.endTimeInterval != 0) {
                    viewHolder.countdownView.start(item.beginTimeIntervalValue);
                }
                // When this countdown view calls back, LiveStartCallback restarts it with
                // endTimeInterval.
                viewHolder.countdownView.setListener(new LiveStartCallback(this, viewHolder, item));
                viewHolder.countdownView.setVisibility(View.GONE);
            } else if (item.beginTimeIntervalValue < 0 && item.endTimeInterval > 0) {
                viewHolder.countdownLabel.setText("仅剩");
                viewHolder.countdownView.setVisibility(View.VISIBLE);
                viewHolder.countdownLabel.setTextColor(context.getResources().getColor(R.color.live_tag_bg));
                viewHolder.readCountText.setText(item.readCount + "人看过");
                viewHolder.readCountText.setTextColor(context.getResources().getColor(R.color.live_tag_bg));

                if (item.endTimeInterval != 0) {
                    viewHolder.countdownView.start(item.endTimeInterval);
                }

                // LiveEndCallback switches the row to the ended look when the view reports it has
                // finished.
                viewHolder.countdownView.setListener(new LiveEndCallback(this, viewHolder, item));


            } else if (item.endTimeInterval < 0) {
                viewHolder.countdownView.setVisibility(View.GONE);
                viewHolder.countdownLabel.setText("直播已结束");
                viewHolder.countdownLabel.setTextColor(context.getResources().getColor(R.color.full_black));
                viewHolder.countdownView.setVisibility(View.GONE);

                viewHolder.readCountText.setText(context.getResources().getString(R.string.live_read_read_count));
                viewHolder.readCountText.setTextColor(context.getResources().getColor(R.color.full_black));

            }
        }
        return convertView;
    }

    /**
     * Puts " | " between entries, so ["A", "B", "C"] gives "A | B | C"; null or empty input gives
     * an empty string.
     */
    private String joinLabels(List<String> labels) {
        String ret = "";
        if (labels != null && labels.size() >= 1) {
            for (int i = 0; i < labels.size(); i++) {
                if (i > 0) {
                    ret += " | ";
                }
                ret += labels.get(i);
            }
        }
        return ret;

    }

    /**
     * -1 is ignored. Any other position must be a valid index, because the entry is logged through
     * GlobalBuy.e and removed before the refresh.
     */
    public void removeLive(int position) {
        if (position != -1) {
            GlobalBuy.e(liveList.get(position).toString());
            liveList.remove(position);
            notifyDataSetChanged();
        }
    }

}
