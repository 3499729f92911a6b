/*
 * Caches the views of one quote row. QiugouBaojiaAdapter stores it as the row's tag and reuses it
 * to rebind a recycled row without repeating findViewById.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class QiugouViewHolder2 {
    final QiugouBaojiaAdapter adapter;
    public View headerBar;
    public TextView headerText;
    /**
     * acceptButton, headerBar and productArea are plain Views, because the adapter only sets their
     * visibility, clickability and listeners.
     */
    public View acceptButton;
    public WdImageView shopLogo;
    public TextView shopName;
    public ImageView vipIcon;
    public TextView shopLocation;
    public WdImageView nationalFlag;
    public TextView createTime;
    public TextView quoteText;
    public TextView productLink;
    public View productArea;
    public TextView priceDescription;
    public TextView chatButton;
    public TextView deleteButton;
    public WdImageView productImage;

    QiugouViewHolder2(QiugouBaojiaAdapter adapter) {
        this.adapter = adapter;
    }
}
