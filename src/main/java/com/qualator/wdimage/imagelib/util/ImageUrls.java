/*
 * Decides which URL is actually requested for an image. When the CDN switch in ImageConfig is on
 * and the host matches the image-CDN pattern, the options, the view's layout size and the network
 * type feed an ImageUrlBuilder. Any other URL is returned unchanged.
 */
package com.qualator.wdimage.imagelib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.DraweeView;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.qualator.wdimage.imagelib.core.ImageOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrls {

    public static String resolveUrl(DraweeView draweeView, Uri uri, ImageOptions options) {
        // A URI without a scheme throws here, before the CDN check, so callers must supply a
        // scheme.
        if (UriUtil.getSchemeOrNull(uri) == null) {
            throw new UnsupportedOperationException("Unsupported image url: " + uri.toString());
        }
        String url = null;
        if (ImageConfig.getInstance().isCdnEnabled() && isImageCdnHost(uri)) {
            ImageUrlBuilder builder = new ImageUrlBuilder(uri.toString());
            // Explicit sizes in the options take priority. Only when both are 0 are the view's
            // layout width and height used, and then both are passed on even if one of them is
            // negative.
            if (options.getWidth() == 0 && options.getHeight() == 0) {
                if (draweeView != null) {
                    ViewGroup.LayoutParams params = draweeView.getLayoutParams();
                    if (params != null) {
                        if (params.width > 0 || params.height > 0) {
                            builder.withSize(params.width, params.height);
                        }
                    }
                }
            } else {
                builder.withSize(options.getWidth(), options.getHeight());
            }
            if (options.getCrop() != 0) {
                builder.enableCrop();
            }
            //  开关打开且当前不是wifi网络时，总是加上sd参数
            if (ImageConfig.getInstance().isWifiOnlyEnabled() && !isWifiConnected()) {
                builder.enableSharpen();
            } else {
                if (options.getSharpen() != 0) {
                    builder.enableSharpen();
                }
            }
            // Index 0 is skipped here, and the builder drops indexes outside 0 to 3, so only tags
            // 1 to 3 reach the URL.
            if (!TextUtils.isEmpty(options.getTagValue()) && options.getTagIndex() != 0) {
                builder.withTag(options.getTagIndex(), options.getTagValue());
            }
            if (options.getZoom() != 0) {
                builder.withZoom(options.getZoom());
            }
            if (!TextUtils.isEmpty(options.getExtension())) {
                builder.withExtension(options.getExtension());
            }
            url = builder.build();
            return url;
        }
        return uri.toString();
    }

    public static boolean isImageCdnHost(Uri uri) {
        String host = uri.getHost();
        if (host != null) {
            // The whole host must match, ignoring case; the pattern is compiled on every call.
            Pattern pattern = Pattern.compile("(wd[0-4]?|img[0-4]?|si|sa|wd-test|img-test).photos.example", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(host);
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnected() {
        // Needs ImageConfig to hold a context. Only the active network is checked, so Wi-Fi that
        // is connected but not active reads as false.
        ConnectivityManager connectivityManager = (ConnectivityManager) ImageConfig.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = connectivityManager.getActiveNetworkInfo();
        if (wifiNetInfo != null && wifiNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            //  判断是WIFI网络
            return true;
        }
        return false;
    }
}
