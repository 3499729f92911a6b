package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Views of one purchase-request row of QiugouListAdapter, kept as the row's tag.
 */
class QiugouViewHolder {
    View groupHeader;
    TextView groupNameText;
    View itemLayout;
    TextView descriptionText;
    TextView quoteNumText;
    TextView userNameText;
    TextView createTimeText;
    WdImageView avatarImage;
    ImageView statusIcon;
}
