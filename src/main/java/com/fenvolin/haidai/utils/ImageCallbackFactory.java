package com.fenvolin.haidai.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.qualator.wdimage.imagelib.loader.callback.ImageLoadCallback;

/**
 * Image callbacks of the screens.
 */
public class ImageCallbackFactory {

	/**
	 * Once the picture of what is shared has loaded, it becomes the share's thumbnail and the
	 * share dialog opens; when it cannot be loaded the dialog opens without one.
	 */
	public static ImageLoadCallback createShareCallback(final Context context, final ShareInfo shareInfo,
			final ShareActionListener listener) {
		return new ImageLoadCallback() {
			@Override
			public void onSuccess(String url, Bitmap bitmap) {
				shareInfo.thumbnail = bitmap;
				ShareManager.showShareDialog(context, shareInfo, listener);
			}

			@Override
			public void onFailure(String url) {
				ShareManager.showShareDialog(context, shareInfo, listener);
			}

			@Override
			public void onCancel(String url) {
			}
		};
	}
}
