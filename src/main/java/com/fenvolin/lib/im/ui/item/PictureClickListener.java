/*
 * Opens IMImgMsgPreviewActivity when a picture message is tapped, passing the preview path, the
 * local-or-thumbnail path and a received flag, then plays a scale transition. PictureMessageItem
 * builds one per bind from that row's body and message.
 */
package com.fenvolin.lib.im.ui.item;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.ImageMsgBody;
import com.fenvolin.lib.im.ui.IMImgMsgPreviewActivity;

/**
 * 处理图片消息点击事件的ClickListener
 */
class PictureClickListener implements View.OnClickListener{
	final ImageMsgBody body;
	final IMMessage message;
	final PictureMessageItem owner;

	PictureClickListener(PictureMessageItem owner, ImageMsgBody body, IMMessage message) {
		this.owner = owner;
		this.body = body;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		/**
		 * 点击图片打开预览界面
		 */ 
		Intent intent = new Intent(v.getContext(), IMImgMsgPreviewActivity.class);
		intent.putExtra("imgUrl", body.getPreviewPath());
		intent.putExtra("thumbImgUrl", body.getLocalPathOrThumbnail());
		// Any direction other than 1, the one PictureMessageItem binds with a progress caption,
		// counts as received.
		intent.putExtra("isreceive", 
					message.mMsgDirect != 1);
		// The next line casts the context to Activity, so this listener only works on views
		// inflated with an Activity context.
		v.getContext().startActivity(intent);
		((Activity)v.getContext()).overridePendingTransition(R.anim.lib_im_anima_scale_in, R.anim.lib_im_anim_scale_out);
	}
}
