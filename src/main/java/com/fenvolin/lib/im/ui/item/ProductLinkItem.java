/*
 * Shows a product card inside a chat bubble, choosing the sent or received layout by message
 * direction. createHolder finds the name, shop, price and picture views, adds an image view and
 * caps the card's width. bindContent fills them from the ProductMsgBody's ProductBean. When the
 * bean lacks a name or picture URL, an HTTP item request is sent. ProductInfoCallback then rebinds
 * the row through UiExecutor and calls reportProductAttributes to save the fetched fields on the
 * message. A tap opens the product, and a long press copies its link.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImUrls;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.ProductMsgBody;
import com.fenvolin.lib.im.imageinfo.ImageDisplayOptions;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.report.ProductBean;
import com.fenvolin.lib.im.imageinfo.ImageUtils;
import com.fenvolin.lib.utils.ScreenUtils;
import com.fenvolin.lib.im.request.ImRequest;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.request.BaseRequest2;

import java.util.HashMap;
import java.util.Map;

class ProductLinkItem extends BaseMessageItem {

    /**
     * Tag key under which the picture view remembers the IMMessage it was last loaded for, not a
     * URL.
     */
    private static final int imageTagKey = R.string.image_view_key;

    public ProductLinkItem(ChatMessageAdapter proxy) {
        super(proxy);
    }

    @Override
    public View createContentView(Context context, IMMessage message, ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        // Direction 2 selects the received layout; every other value uses the sent layout.
        boolean received = (message.mMsgDirect == 2);
        if (received) {
            view = inflater.inflate(R.layout.lib_im_row_received_productlink, null);
        } else {
            view = inflater.inflate(R.layout.lib_im_row_sent_productlink, null);
        }
        return view;
    }

    @Override
    protected MessageViewHolder createHolder(View view) {
        AppMessageViewHolder holder = new AppMessageViewHolder();
        holder.titleView = (TextView)view.findViewById(R.id.im_id_product_name);
        holder.subtitleView = (TextView)view.findViewById(R.id.im_id_shop_name);
        holder.timeView = (TextView)view.findViewById(R.id.im_id_product_price);
        holder.photoContainer = (FrameLayout)view.findViewById(R.id.im_id_product_img);
        holder.avatarView = IMImageLoader.getInstance().createImageView(view.getContext());
        holder.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.photoContainer.addView(holder.avatarView);
        holder.rootView = view.findViewById(R.id.im_id_product_info);
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rootView.getLayoutParams();
        // The card width is the smaller of three fifths of the screen and 250 dp. For example, a
        // 1080 px screen at density 3 gives min(648, 750) = 648 px.
        lp.width = Math.min(ScreenUtils.getScreenWidth(view.getContext()) * 3 / 5, ImageUtils.dpToPx(view.getContext(), 250.0f));
        holder.rootView.setLayoutParams(lp);
        return holder;
    }

    @Override
    protected void bindContent(Context context, IMMessage message, MessageViewHolder holder, int position) {
        bindProductLink(context, message, (AppMessageViewHolder)holder);
    }

    private void bindProductLink(Context context, IMMessage message, AppMessageViewHolder holder) {
        ProductMsgBody body = (ProductMsgBody)message.mMsgBody;
        if (body != null) {
            final ProductBean productInfo = body.getProductBean();
            // The title's tag records which product id the row currently shows, and
            // bindProductInfo checks it before applying data.
            holder.titleView.setTag(productInfo.productId);
            // The row is drawn at once with whatever the bean already holds, and drawn again if
            // the fetch below succeeds.
            bindProductInfo(holder, productInfo, message);
            holder.rootView.setOnClickListener(new ProductLinkClickListener(this, context, productInfo));
            // 如果产品链接没有包括其它信息，发起后台请求获取
            if(TextUtils.isEmpty(productInfo.productName)
                || TextUtils.isEmpty(productInfo.productUrl)){
                BaseRequest2 request = new ImRequest(context, ImUrls.getItemUrl());
                request.addParam("product_id", productInfo.productId);
                HttpClientFactory.execute(request, new ProductInfoCallback(this, productInfo, holder, message));
            }
            holder.rootView.setOnLongClickListener(new ProductLinkLongClickListener(this, productInfo, context));
        }
    }

    void bindProductInfo(final AppMessageViewHolder holder, final ProductBean productInfo, final IMMessage message) {
        // Data is applied only when the row has no recorded id or the id matches. For example, if
        // a recycled row now shows product B when the reply for product A arrives, the tags differ
        // and the reply is ignored.
        String productId = (String)holder.titleView.getTag();
        if (TextUtils.isEmpty(productId) || productId.equals(productInfo.productId)) {
            setTextIfNotEmpty(holder.titleView, "", productInfo.productName);
            setTextIfNotEmpty(holder.subtitleView, "", productInfo.shopName);
            setTextIfNotEmpty(holder.timeView, "", productInfo.productPrice);
            // Without a picture URL, the default drawable is shown and the tag is cleared, so a
            // later bind that has a URL will load it.
            if (TextUtils.isEmpty(productInfo.productUrl)) {
                holder.avatarView.setImageResource(R.drawable.lib_im_product_default);
                holder.avatarView.setTag(imageTagKey, null);
            } else {
                ImageDisplayOptions imageInfo = new ImageDisplayOptions();
                imageInfo.url = productInfo.productUrl;
                imageInfo.defaultImageRes = R.drawable.lib_im_product_default;
                final Resources res = holder.photoContainer.getContext().getResources();
                imageInfo.height = imageInfo.width = res.getDimensionPixelOffset(R.dimen.im_chat_product_link_size);
                // The load is keyed on the message object, compared by reference, so the image is
                // requested again only when the row now shows a different message.
                if (message != holder.avatarView.getTag(imageTagKey)) {
                    holder.avatarView.setTag(imageTagKey, message);
                    IMImageLoader.getInstance().displayImage(holder.avatarView, imageInfo, null);
                }
            }
        }
    }

    /**
     * Acts only for a positive participant uid. It collects six product fields and, when a
     * conversation is returned, updates the stored message's extra attributes through the
     * conversation. If the conversation does not hold the message id, it adds them to the
     * in-memory message instead. Any exception is caught and dropped without logging.
     */
    void reportProductAttributes(long participantUid, IMMessage message, ProductBean productInfo){
        if(participantUid > 0) {
            try {
                Map<String, Object> attrs = new HashMap<String, Object>();
                attrs.put("productID", productInfo.productId);
                attrs.put("productLink", productInfo.productLink);
                attrs.put("productName", productInfo.productName);
                attrs.put("shopName", productInfo.shopName);
                attrs.put("productPrice", productInfo.productPrice);
                attrs.put("productUrl", productInfo.productUrl);
                IMConversation conversation = ConversationManager.getInstance().getOrCreateConversation(participantUid, message.mChatType);
                if (conversation != null) {
                    IMMessage msg = conversation.findMessageById(message.mMsgID);
                    if (msg == null) {
                        message.addAllExtraAttributes(attrs);
                    } else {
                        conversation.updateExtraAttributes(message.mMsgID, attrs);
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Hides the view first, then shows prefix plus text only when text is non-empty, so a recycled
     * row never keeps an old value. Each call here passes an empty prefix.
     */
    private void setTextIfNotEmpty(TextView view, String prefix, String text) {
        view.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(text)) {
            view.setText(prefix + text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
