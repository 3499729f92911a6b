/*
 * Renders a product card row. createView adds a loader-made image view to the image container and
 * tags the holder. bindView reads the product fields from the body's extras, fills the name, price
 * and image, and wires the send button, which sends the product through the adapter's chat
 * fragment.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.AbsMsgBody;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageRequest;
import com.fenvolin.lib.im.report.ProductBean;
import com.fenvolin.lib.im.ui.ChatFragment;

class ProductMessageItem extends BaseItemViewProxy {
	/**
	 * Key under which the product image remembers the message it was last loaded for.
	 */
	private static final int imageTagKey = R.string.image_view_key;

	public ProductMessageItem(ChatMessageAdapter adapter) {
		super(adapter);
	}

	@Override
	public View createView(Context context, IMMessage msg, ViewGroup parent, int position) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.lib_im_row_send_product, null);
		ProductViewHolder holder = new ProductViewHolder();
		holder.nameView = (TextView) view.findViewById(R.id.im_id_productName);
		holder.sendButton = (Button) view.findViewById(R.id.im_id_sendProduct);
		holder.priceView = (TextView) view.findViewById(R.id.im_id_product_price);
		holder.imageContainer = (FrameLayout) view.findViewById(R.id.im_id_product_img);
		
		holder.productImage = IMImageLoader.getInstance().createImageView(context);
		holder.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.imageContainer.addView(holder.productImage);
		
		view.setTag(holder);
		
		return view;
	}

	@Override
	public void bindView(Context context, IMMessage message, View view, int position) {
		AbsMsgBody body = message.mMsgBody;
		// With no body, the row keeps whatever its previous binding showed.
		if (body == null) {
			return;
		}
		String productId = body.getStrAttributeFromExtra("productID");
		String productName = body.getStrAttributeFromExtra("productName");
		String productLink = body.getStrAttributeFromExtra("productLink");
		String productPrice = body.getStrAttributeFromExtra("productPrice");
		String productImgUrl = body.getStrAttributeFromExtra("productUrl");
		
		// The displayed name has its HTML converted to text and falls back to the raw string if
		// parsing throws; the send listener still receives the raw name.
		String tempName = productName;
		if (!TextUtils.isEmpty(productName)) {
			try {
				tempName = Html.fromHtml(productName) + "";
			} catch (Exception e) {
				// do nothing
			}
		}
		
		ProductViewHolder holder = (ProductViewHolder) view.getTag();
		
		holder.nameView.setText(tempName);
		
		holder.sendButton.setOnClickListener(new ProductClickListener(this, productId, productName, productLink));
		holder.priceView.setText(productPrice);
		
		// 使用ImageLoader加载商品图片
		if (TextUtils.isEmpty(productImgUrl)) {
			holder.productImage.setImageResource(R.drawable.lib_im_product_default);
			holder.productImage.setTag(imageTagKey, null);
		}
		else {
			ImageRequest request = new ImageRequest();
			request.url = productImgUrl;
			request.placeholderResId = R.drawable.lib_im_product_default;
			int width = holder.productImage.getContext().getResources().getDimensionPixelOffset(R.dimen.im_send_product_link_size);
			request.width = request.height = width;
			// 同一条消息不重复加载
			if (message != holder.productImage.getTag(imageTagKey)) {
				holder.productImage.setTag(imageTagKey, message);
				IMImageLoader.getInstance().load(holder.productImage, request, null);
			}
		}
	}
	
	final void sendProduct(String productId, String productName, String productUrl) {
		ChatFragment fragment = adapter.getFragment();
		// Nothing is sent when the adapter has no fragment; otherwise one product bean is sent,
		// with the URL argument stored as its link.
		if (null != fragment) {
			ProductBean product = new ProductBean();
			product.productId = productId;
			product.productLink = productUrl;
			product.productName = productName;
			fragment.sendProducts(new ProductBean[]{product});
		}
	}
}
