/*
 * Holds a product row's views; productImage is created in code and added to imageContainer rather
 * than found in the layout.
 */
package com.fenvolin.lib.im.ui.item;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
	 public TextView nameView;
     public Button sendButton;
     public TextView priceView;
     public FrameLayout imageContainer;
     public ImageView productImage;
}
