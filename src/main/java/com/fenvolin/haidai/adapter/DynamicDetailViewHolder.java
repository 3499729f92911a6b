package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Caches the views of one dynamic row so binding can skip repeated findViewById calls. Fields
 * start null and must be assigned before use.
 */
class DynamicDetailViewHolder {
    TextView nicknameText;
    TextView signatureText;
    TextView followCountText;
    TextView fansCountText;
    TextView likeCountText;
    TextView shareCountText;
    TextView commentCountText;
    TextView sellerNameText;
    TextView sellerDescText;
    TextView priceText;
    TextView timeText;
    TextView titleText;
    TextView subtitleText;
    TextView locationText;

    ImageView moreIcon;
    ImageView playIcon;
    ImageView verifiedIcon;

    WdImageView avatarImage;
    WdImageView coverImage;
    WdImageView sellerAvatar;

    View headerView;
    View photoContainer;
    View footerDivider;
    View dividerView;
    View sellerDivider;
    View followDivider;
    View fansDivider;

    InnerNoScrollGridView photoGrid;
    InnerNoScrollListView commentList;

    LinearLayout bottomBar;

    /**
     * The adapter that created this holder.
     */
    final DynamicAdapter owner;

    DynamicDetailViewHolder(DynamicAdapter dynamicAdapter) {
        owner = dynamicAdapter;
    }
}
