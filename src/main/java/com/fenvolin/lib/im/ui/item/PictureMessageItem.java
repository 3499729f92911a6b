/*
 * Builds and binds the chat row for an image message. createContentView picks the received or sent
 * layout by direction, createHolder puts a loader-made ImageView into the picture frame, and
 * bindContent sizes that view from the image's aspect ratio before loading into it. Direction 1
 * shows a percentage caption and loads through bindProgress; every other direction loads through
 * loadImageUrl. Both load paths tag the ImageView with the requested path and skip loading when
 * the tag already matches, so rebinding a recycled row with the same image starts no second load.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.ImageMsgBody;
import com.fenvolin.lib.im.imageinfo.ImageLoadListener;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageRequest;
import com.fenvolin.lib.im.imageinfo.ImageSize;
import com.fenvolin.lib.im.imageinfo.ImageUtils;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

/**
 * 图片消息的viewProxy
 */
class PictureMessageItem extends BaseMessageItem {
    Logger2 logger = ImHelper.getLogger();
	/**
	 * Key for setTag(int, Object), which requires a resource id; an R.string id meets that.
	 */
	private static final int imageTagKey = R.string.image_view_key;


	public PictureMessageItem(ChatMessageAdapter adapter) {
		super(adapter);
	}



	@Override
	protected View createContentView(Context context, IMMessage message, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Direction 2 uses the received layout; every other value, including 1, falls through to
		// the sent layout.
		View view = message.mMsgDirect == 2 ? inflater.inflate(R.layout.lib_im_row_received_picture, null) :
								inflater.inflate(R.layout.lib_im_row_sent_picture, null);
		return view;
	}

	@Override
	protected MessageViewHolder createHolder(View convertView) {
        ImageViewHolder holder = new ImageViewHolder();
		holder.container2 = (FrameLayout) convertView.findViewById(R.id.im_id_picture);
		
		holder.imageView2 = IMImageLoader.getInstance().createImageView(convertView.getContext());
		holder.imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Adding the view to this FrameLayout gives it FrameLayout.LayoutParams, which resizeImage
		// casts its layout params to.
		holder.container2.addView(holder.imageView2);
		 
		// This view's parent must be a RelativeLayout, because resizeImage casts its layout params
		// to RelativeLayout.LayoutParams.
		holder.captionView = (TextView) convertView.findViewById(R.id.im_id_progress);
        return holder;
    }

	@Override
	protected void bindContent(Context context, IMMessage message, MessageViewHolder holder, int position) {
        bindPicture(message, (ImageViewHolder)holder, position);
    }

    
    /**
	 * 处理图片消息
	 */
	private void bindPicture(IMMessage message, ImageViewHolder holder, int position) {
		ImageMsgBody mMsgBody = (ImageMsgBody)message.mMsgBody;

        // 调整imageview大小,根据缩略图宽高
        resizeImage(holder.imageView2.getContext(), holder, mMsgBody);

        // Sizing runs first because both load paths copy the view's current layout width and
        // height into the request.
        if (message.mMsgDirect == 1) {
        	bindProgress(message, holder, position);
        }else {
        	loadImageUrl(holder, mMsgBody.getLocalPathOrThumbnail());
        }

        // A new listener on every bind replaces the old one, so a recycled view always opens the
        // message it currently shows.
        holder.imageView2.setOnClickListener(new PictureClickListener(this, mMsgBody, message));
	}
    
	/**
	 * Picks a pixel box for the image from its width, height and ratio, then gives the image view
	 * and the caption that same box. For example, with width greater than height and ratio 0.6,
	 * the middle branch gives viewWidth wide and viewWidth*0.6 tall, about 140dp by 84dp.
	 */
	private void resizeImage(final Context context, final ImageViewHolder holder, ImageMsgBody mMsgBody){
		ImageSize imageSize = ImageUtils.getImageSize(mMsgBody.getLocalPathOrThumbnail());
		double ratio = imageSize.ratio;
		
		// Base sizes converted to pixels once; every branch below either uses them directly or
		// scales one of them.
		int viewWidth = ImageUtils.dpToPx(context,140);
		int viewHeight = ImageUtils.dpToPx(context,108);
		int maxHeight = ImageUtils.dpToPx(context,64);
		
		int width = 0;
		int height = 0;
		
		// A ratio of zero or less skips all shape branches and falls to a fixed square of
		// viewWidth on each side, logged as an error.
		if(ratio>0){
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.imageView2.getLayoutParams();
			
			if(imageSize.width > imageSize.height){
				if(ratio <= 0.45){
					width = viewWidth;
					height = maxHeight;
				}else if(ratio >= 0.75){
					// Height stays at viewHeight and width follows the pixel proportions; a
					// 400x300 image taking this branch gets viewHeight*4/3, about 144dp wide.
					width = (int)(viewHeight*(imageSize.width*1.0f/imageSize.height));
					height = viewHeight;
				}else{
					width = viewWidth;;
					height = (int)(viewWidth*ratio);
				}
			}else if(imageSize.width < imageSize.height){
				// Portrait branches mirror the landscape ones: extreme ratios get a fixed strip,
				// moderate ones scale from the base sizes.
				if(ratio >= 2.24){
					width = maxHeight;
					height = viewWidth;
				}else if(ratio <= 1.34){
					width = viewHeight;
					height = (int)(viewHeight*ratio);
				}else{
					// Height is fixed at viewWidth and width is scaled down by width/height, so a
					// 300x500 image taking this branch gets 140dp*0.6, about 84dp wide.
					width = (int)(viewWidth*(imageSize.width*1.0f/imageSize.height));
					height = viewWidth;
				}
			}else{
				// Equal width and height gives a viewHeight square.
				width = viewHeight;
				height = viewHeight;
			}
			if (ImHelper.isSupported()) {
			    logger.debug("image size convert:width:"+width +"-height:"+ height);
			}
			
			params.width = width;
			params.height = height;
			holder.imageView2.setLayoutParams(params);
			
			RelativeLayout.LayoutParams captionParams = (RelativeLayout.LayoutParams)holder.captionView.getLayoutParams();
			captionParams.width = width;
			captionParams.height = height;
			holder.captionView.setLayoutParams(captionParams);
		}else{
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.imageView2.getLayoutParams();
			params.width = viewWidth;
			params.height = viewWidth;
			holder.imageView2.setLayoutParams(params);
			RelativeLayout.LayoutParams captionParams = (RelativeLayout.LayoutParams)holder.captionView.getLayoutParams();
			captionParams.width = viewWidth;
			captionParams.height = viewWidth;
			holder.captionView.setLayoutParams(captionParams);
		    logger.error("image size get fail,because is 0");
		}

	}
	
	private void bindProgress(IMMessage message, ImageViewHolder holder, int position){
		// The caption shows only for progress strictly between 0 and 100; at either end its text
		// is still set but it is hidden.
		holder.captionView.setText(message.mProgress + "%");
		holder.captionView.setVisibility(message.mProgress == 100 || message.mProgress == 0 ? View.GONE : View.VISIBLE);
		
		ImageMsgBody mMsgBody = (ImageMsgBody)message.mMsgBody;
		ImageRequest request  = new ImageRequest();
		request.url = mMsgBody.getLocalPathOrThumbnail();
		request.placeholderResId = R.drawable.im_picwall_white_default;
		// Read after resizeImage has set the layout params, so the request matches the displayed
		// box.
		request.width = holder.imageView2.getLayoutParams().width;
		request.height = holder.imageView2.getLayoutParams().height;
		request.transform = new PassThroughBitmapFilter2(this);
		
		// A null path returns without loading and without changing the tag.
		if(request.url == null){
			return;
		}
		
		// Same path as the last request on this view, so the load is skipped.
		if(request.url.equals(holder.imageView2.getTag(imageTagKey))){
			return;
		}
		
		// The tag is set before loading, so a rebind while the load runs sees the path and does
		// not start another.
		holder.imageView2.setTag(imageTagKey, request.url);
		
		IMImageLoader.getInstance().load(holder.imageView2, request, null);
	}

	/**
	 * Same request setup and tag check as bindProgress, without the progress caption.
	 */
	private void loadImageUrl(final ImageViewHolder holder, String url){
		ImageRequest request  = new ImageRequest();
		request.url = url;
		request.placeholderResId = R.drawable.im_picwall_white_default;
		request.width = holder.imageView2.getLayoutParams().width;
		request.height = holder.imageView2.getLayoutParams().height;
		request.transform = new PassThroughBitmapFilter2(this);
		
		if(request.url == null){
			return;
		}
		
		if(request.url.equals(holder.imageView2.getTag(imageTagKey))){
			return;
		}
				
		holder.imageView2.setTag(imageTagKey, request.url);
		
		// The image library retries a failed load itself; no listener is needed here.
		loadImage(holder, request, null);
	}
	
	/**
	 * Forwards an optional listener to the loader; the one caller here passes null.
	 */
	private void loadImage(final ImageViewHolder holder, ImageRequest request, ImageLoadListener callback){
		IMImageLoader.getInstance().load(holder.imageView2, request, callback);
	}
    
}
