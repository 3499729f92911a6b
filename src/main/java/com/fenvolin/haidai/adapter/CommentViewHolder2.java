/*
 * Caches the views of one comment row so getView avoids repeated lookups.
 */
package com.fenvolin.haidai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder2 {
    TextView nameText, timeText, contentText, sellerReplyText;
    ImageView star1, star2, star3, star4, star5;
}
