/*
 * Shares a web page link to WeChat. share forwards the stored ShareInfo to send, which first
 * checks that WeChat is installed. send then builds a WXMediaMessage with title, summary, a JPEG
 * thumbnail and a WXWebpageObject, and sends it as a SendMessageToWX request. ShareInfo.scene
 * selects chat (102) or timeline (103). The IWXAPI is created and registered in the constructor
 * and is recreated in send if it is null.
 */
package com.fenvolin.haidai.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.share.BaseShare;
import com.fenvolin.lib.share.ShareConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareSender extends BaseShare {
	private static Logger2 logger = LoggerFactory2.getLogger("WXShare");
	
	private ShareInfo shareContent;
	private IWXAPI wxApi;
	private Context context;

	public WxShareSender(Context context,ShareInfo shareInfo) {
		this.context = context;
		this.shareContent = shareInfo;
        this.wxApi = WXAPIFactory.createWXAPI(context, ShareConfig.WX_APP_ID, false);
        // The app id is registered right after creating the API, before any sendReq.
        this.wxApi.registerApp(ShareConfig.WX_APP_ID);
	}

	@Override
	public void share() {
		send(context, shareContent);
	}

	/**
	 * The context argument is used only for the low-version toast; the API is always built from
	 * the constructor's context.
	 */
	public void send(Context context,final ShareInfo shareInfo) {
        if (wxApi==null) {
            wxApi = WXAPIFactory.createWXAPI(this.context, ShareConfig.WX_APP_ID, false);
            wxApi.registerApp(ShareConfig.WX_APP_ID);
        }
		if (!wxApi.isWXAppInstalled()) {
			UiUtils.showCenterToast(AppUtils.getContext(), "亲，你还没有安装微信，安装后再来分享吧，等你哦！");
			return;
		}
		WXMediaMessage wxMedia = new WXMediaMessage();

		wxMedia.title = shareInfo.title;
		wxMedia.description = shareInfo.summary;

		// save thumb to sendReq
		if (shareInfo.thumbnail != null) {
			Bitmap bmpThumb = shareInfo.thumbnail;

			// The thumbnail is first scaled to 150x150 and JPEG-encoded at quality 75.
			byte[] content = bitmapToJpegBytes(Bitmap.createScaledBitmap(bmpThumb, 150, 150, true));
			double contentSize = content.length * 1.0 / 1024;
			// shrink the thumbnail once more when it is 32 KB or larger
			if (contentSize >= 32) {
			    // Dividing the side by the square root of the size ratio aims at about 32 KB when
			    // size grows with pixel area, then 10 more pixels come off; e.g. 64 KB gives
			    // 150/√2 ≈ 106.07 → 106 − 10 = 96, so a 96x96 retry whose size is not checked
			    // again.
			    int imageSize = (int) (150 / Math.sqrt(contentSize / 32)) - 10;
			    content = bitmapToJpegBytes(Bitmap.createScaledBitmap(bmpThumb, imageSize, imageSize, true));
			}
			wxMedia.thumbData = content;
		} else {
			 // In this branch the thumbnail is null, so thumbData becomes a one-byte zero array.
			 wxMedia.thumbData = shareInfo.thumbnail == null? new byte[1]: bitmapToJpegBytes(shareInfo.thumbnail);
		}
		WXWebpageObject mediaObj = new WXWebpageObject();
		mediaObj.webpageUrl = shareInfo.targetUrl;
		wxMedia.mediaObject = mediaObj;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(shareInfo.title);
		req.message = wxMedia;
		// A scene other than 102 or 103 leaves req.scene at its default.
		if (shareInfo.scene == 102) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else if (shareInfo.scene == 103) {
			// Below this supported API level the timeline share is abandoned with a toast and no
			// request is sent.
			if (wxApi.getWXAppSupportAPI() < 553779201) {
				Toast.makeText(context.getApplicationContext(), "微信版本过低，分享不到朋友圈", Toast.LENGTH_SHORT).show();
				return;
			}
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		wxApi.sendReq(req);
	}

	public String buildTransaction(final String type) {
		// Title plus the current millis, e.g. "Hi" at 1000 gives "Hi1000"; a null title gives the
		// millis alone.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public static byte[] bitmapToJpegBytes(final Bitmap bitmap) {
		// A null bitmap yields null rather than an empty array.
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
		return baos.toByteArray();
	}
}
