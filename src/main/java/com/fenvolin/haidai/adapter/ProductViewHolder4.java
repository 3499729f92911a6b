/*
 * Caches the child views of one grid row so ProductGridAdapter.getView can rebind a recycled row
 * without looking views up again. Fields come in mirrored left and right sets, one per cell, and
 * are filled when the row is first inflated.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

	class ProductViewHolder4 {
		/**
		 * Set at construction to the adapter that owns the row.
		 */
		final ProductGridAdapter adapter;
		public TextView leftLabel;
		public View leftContainer;
		public WdImageView leftImage;
		public TextView leftName;
		public TextView leftPrice;
		public TextView leftReferencePrice;
		public View leftSoldOut;
		public View leftPriceLayout;
		public TextView leftShopLocation;
		public TextView leftSoldCount;
		public TextView leftCollectedCount;
		public View leftDivider;
		public WdImageView leftFlag;
		public TextView rightLabel;
		public View rightContainer;
		public WdImageView rightImage;
		public TextView rightName;
		public TextView rightPrice;
		public TextView rightReferencePrice;
		public View rightSoldOut;
		public View rightPriceLayout;
		public TextView rightShopLocation;
		public TextView rightSoldCount;
		public TextView rightCollectedCount;
		public View rightDivider;
		public WdImageView rightFlag;

		ProductViewHolder4(ProductGridAdapter adapter) {
			this.adapter=adapter;
		}
	}
