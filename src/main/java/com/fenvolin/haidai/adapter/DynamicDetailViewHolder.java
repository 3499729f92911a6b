/*
 * Caches the views of one dynamic-feed row, covering text, icons, images, the photo grid, the
 * comment list and the bottom bar. The row can then be rebound without repeating findViewById. The
 * owner field ties each holder to the DynamicAdapter that created it.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.qualator.wdimage.imagelib.view.WdImageView;

class DynamicDetailViewHolder {
    TextView recommendedText;
    TextView followButton;
    TextView shopNameText;
    TextView likeCountText;
    TextView commentCountText;
    TextView contentText;
    TextView fullTextButton;
    TextView locationText;
    TextView timeText;
    TextView deleteButton;
    TextView productEntryText;
    TextView userTagText;
    TextView featuredText;
    TextView priceText;

    ImageView userTagIcon;
    ImageView commentArrow;
    ImageView verifiedIcon;

    WdImageView avatarImage;
    WdImageView coverImage;
    WdImageView flagImage;

    View headerView;
    View locationContainer;
    View moreCommentsText;
    View videoContainer;
    View shareButton;
    View likeButton;
    View commentButton;

    InnerNoScrollGridView photoGrid;
    InnerNoScrollListView commentList;

    LinearLayout bottomBar;

    final DynamicAdapter owner;

    /**
     * The owner is fixed at construction; every view field starts as null until the adapter
     * assigns it.
     */
    DynamicDetailViewHolder(DynamicAdapter dynamicAdapter) {
        owner = dynamicAdapter;
    }
}
