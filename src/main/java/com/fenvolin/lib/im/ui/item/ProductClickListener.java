/*
 * Captures one product's id, name and link at bind time and asks the product item to send them
 * when the row's send button is tapped.
 */
package com.fenvolin.lib.im.ui.item;

import android.view.View;

class ProductClickListener implements android.view.View.OnClickListener {

	final ProductMessageItem owner;
	final String productId;
	final String productName;
	final String productLink;

	ProductClickListener(ProductMessageItem owner, String productId, String productName, String productLink) {
		this.owner = owner;
		this.productId = productId;
		this.productName = productName;
		this.productLink = productLink;
	}

	@Override
	public void onClick(View v) {
		owner.sendProduct(productId, productName, productLink);
	}
}
