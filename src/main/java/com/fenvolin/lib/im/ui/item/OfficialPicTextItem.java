/*
 * Builds and binds a single picture-and-text row for an official message. createView inflates the
 * layout, adds a picture view from IMImageLoader and stores an OfficialPicTextViewHolder as the
 * tag. bindView reads that tag and fills the row from the ChatSettingsInfo inside the
 * OfficialSingleMsgBody. The picture URL and link URL are the first entries of allowedSenders and
 * blockedSenders. The picture block is sized from the screen width and shown only when a picture
 * URL exists. Clicking the picture opens the link URL, and clicking the whole container opens the
 * bean's tag.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.OfficialSingleMsgBody;
import com.fenvolin.lib.im.imageinfo.ImageRequest;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.report.ChatSettingsInfo;
import com.fenvolin.lib.im.report.DateFormatter;
import com.fenvolin.lib.im.imageinfo.ImageUtils;
import com.fenvolin.lib.utils.ScreenUtils;

import java.util.List;

/**
 * 类OfficialPicTextItem描述: 公众号单条图文消息布局
 */
public class OfficialPicTextItem extends BaseItemViewProxy {


    /**
     * Tag key under which the picture view remembers the URL it last loaded.
     */
    private static final int imageTagKey = R.string.image_view_key;

    public OfficialPicTextItem(ChatMessageAdapter proxy) {
        super(proxy);
    }

    /**
     * Total horizontal margin in dp that is taken from the screen width to size the picture: 16 +
     * 40 = 56 dp.
     */
    private static int horizontalMarginDp = 16 + 40;

    @Override
    public View createView(Context context, IMMessage message, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.lib_im_official_pager_item, null);
        OfficialPicTextViewHolder holder = new OfficialPicTextViewHolder();
        holder.timestampView = (TextView) view.findViewById(R.id.im_id_timestamp);
        holder.contentView = (TextView) view.findViewById(R.id.im_id_official_content);
        holder.pictureContainer = (FrameLayout) view.findViewById(R.id.im_id_official_picture);
        holder.containerLayout = (LinearLayout) view.findViewById(R.id.im_id_official_pager_container);
        holder.pictureView = IMImageLoader.getInstance().createImageView(context);
        // FIT_XY stretches the bitmap to the fixed-ratio size set in applyPictureSize.
        holder.pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.pictureContainer.addView(holder.pictureView);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Context context, IMMessage message, View view, int position) {
        final OfficialPicTextViewHolder holder = (OfficialPicTextViewHolder) view.getTag();
        bindOfficialMessage(context, message, holder);
    }

    /**
     * 绑定官方类型Item
     */
    private void bindOfficialMessage(Context context, IMMessage message, OfficialPicTextViewHolder holder) {
        // If messageBean is null the row is cleared, so a recycled row does not keep the previous
        // message's content.
        OfficialSingleMsgBody body = (OfficialSingleMsgBody)message.mMsgBody;
        ChatSettingsInfo messageBean = body.getOfficialMessageBean();
        if(messageBean!=null) {
            // firstOrEmpty turns a null or empty list into an empty string, so a bean with no
            // picture list simply hides the picture block.
            String pictureUrl = firstOrEmpty(messageBean.allowedSenders);
            String linkUrl = firstOrEmpty(messageBean.blockedSenders);
            String picTextId = firstOrEmpty(messageBean.keywords);
            if(!TextUtils.isEmpty(pictureUrl)){
                holder.pictureContainer.setVisibility(View.VISIBLE);
                applyPictureSize(context, holder);

                ImageRequest imageInfo = new ImageRequest();
                imageInfo.url = pictureUrl;
                imageInfo.placeholderResId = R.drawable.im_picwall_gray;
                imageInfo.width = holder.pictureView.getLayoutParams().width;
                imageInfo.height = holder.pictureView.getLayoutParams().height;
                // The pass-through transform returns the bitmap unchanged.
                imageInfo.transform = new PassThroughBitmapProcessor(this);

                if (imageInfo.url != null) {
                    // The load is skipped when the view already shows this URL, which avoids
                    // reloading on every bind of a recycled row.
                    if (!imageInfo.url.equals(holder.pictureView.getTag(imageTagKey))) {
                        holder.pictureView.setTag(imageTagKey, imageInfo.url);
                        IMImageLoader.getInstance().load(holder.pictureView, imageInfo, null);
                    }
                }
                // linkUrl may be an empty string, in which case the listener's click does nothing.
                holder.pictureContainer.setOnClickListener(new OfficialLinkClickListener(this, linkUrl, context));
            }else{
                holder.pictureContainer.setVisibility(View.GONE);
            }
            // The content is parsed as HTML, so markup in it is rendered as styled text.
            holder.contentView.setText(Html.fromHtml(messageBean.content));
            holder.timestampView.setText(DateFormatter.formatChatTime(context, message.mMsgTime));
            holder.containerLayout.setOnClickListener(new OfficialMessageClickListener(this, messageBean, context));
        }else{
            holder.pictureContainer.setVisibility(View.GONE);
            holder.pictureContainer.setOnClickListener(null);
            holder.contentView.setText("");
            holder.timestampView.setText(DateFormatter.formatChatTime(context, message.mMsgTime));
            holder.containerLayout.setOnClickListener(null);
        }

    }

    /**
     * 调整集合第一个元素 若为空则为""
     */
    private String firstOrEmpty(List<String> orderList) {
        // Examples: null or an empty list gives ""; a list of "a" and "b" gives "a".
        return orderList != null && orderList.size() > 0 ? orderList.get(0) : "";
    }

    /**
     * 调整配图尺寸
     */
    private void applyPictureSize(Context context, OfficialPicTextViewHolder holder) {
        // Example: on a 1080 px wide screen at density 3, 56 dp is 168 px, giving a width of 912
        // px.
        int width = ScreenUtils.getScreenWidth(context) - (int)ImageUtils.dpToPx(context, horizontalMarginDp);

        // The cast works because createView added the picture view to a FrameLayout, which gives
        // it FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.pictureView.getLayoutParams();
        layoutParams.width = width;
        // The height is 58% of the width, truncated toward zero. For example, 912 * 0.58 = 528.96,
        // which becomes 528.
        layoutParams.height = (int)(layoutParams.width * 0.58f);
        holder.pictureView.setLayoutParams(layoutParams);
    }

}
