/*
 * Toggles a feed item's like state on tap. It records the tapped row on the adapter, reports the
 * change through the adapter's listener, and then updates the shared DynamicData and the holder's
 * count view in place, so the row changes without a reload. Liking needs a logged-in user;
 * otherwise the login screen opens with the item attached and nothing else runs. Each finished
 * toggle resets the button padding and logs a "liked" click.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class LikeClickListener implements View.OnClickListener {

    final DynamicAdapter adapter;
    final int position;
    final DynamicData data;
    final DynamicDetailViewHolder holder;

    LikeClickListener(DynamicAdapter owner, int position, DynamicData data, DynamicDetailViewHolder holder) {
        this.adapter = owner;
        this.position = position;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Stored before any branch, so the adapter knows which row was touched even when the tap
        // ends at the login screen.
        adapter.clickedPosition = position;

        if (data.isGood) {
            adapter.listener.onUnlike(data);

            Drawable rightDrawable = adapter.context.getResources().getDrawable(R.drawable.like_icon);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.likeCountText.setCompoundDrawables(rightDrawable, null, null, null);
            // The count is changed locally, e.g. 3 likes becomes 2; at 0 the label shows the text
            // "赞" instead of a number.
            data.goods = data.goods - 1;
            data.isGood = false;
            holder.likeCountText.setText(data.goods == 0 ? "赞" : data.goods + "");
        } else {
            if (AuthorityUtils.isLoggedIn()) {
                adapter.listener.onLike(data);

                Drawable rightDrawable = adapter.context.getResources().getDrawable(R.drawable.after_like_icon);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.likeCountText.setCompoundDrawables(rightDrawable, null, null, null);
                data.goods = data.goods + 1;
                data.isGood = true;
                holder.likeCountText.setText(data.goods == 0 ? "赞" : data.goods + "");
            } else {
                // When not logged in, the item travels in the intent to the login screen, and the
                // early return skips the padding reset and the tracking below.
                Intent intent = new Intent(adapter.context, MainAccountLoginActivity.class);
                intent.putExtra("message_from", 310);
                intent.putExtra("dynamic_bean", data);
                adapter.context.startActivity(intent);
                return;
            }
        }

        holder.likeButton.setPadding(UiUtils.dpToPx(adapter.context, 10), 0, UiUtils.dpToPx(adapter.context, 10), 0);

        ClickTracker.trackClickWithParams(
                "liked",
                ParamsBuilder.create()
                        .put("dynamic_id", data.dynamicId)
                        .getParams()
        );
    }
}
