package com.fenvolin.lib.im.imageinfo;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Loads the IM screens' images (avatars, pictures, product images) through the app's image library
 * (WdImageView).
 */
public class IMImageLoader {

    /** The scheme type of an app resource (a drawable id). */
    public static final int TYPE_RESOURCE = 6;

    private static final IMImageLoader instance = new IMImageLoader();
    private static final UriBuilder uriBuilder = new UriBuilder();

    public static IMImageLoader getInstance() {
        return instance;
    }

    public static UriBuilder getUriBuilder() {
        return uriBuilder;
    }

    public ImageView createImageView(Context context) {
        return new WdImageView(context);
    }

    /**
     * Shows the default image first, then the URL at the given size; an app resource URI is shown
     * as that resource. The listener, where given, hears that the load starts.
     */
    public void displayImage(ImageView view, ImageDisplayOptions options, ImageLoadListener listener) {
        WdImageView image = (WdImageView) view;
        if (listener != null) {
            listener.onLoadStart();
        }
        if (options.defaultImageRes != 0) {
            image.setPlaceholder(view.getResources().getDrawable(options.defaultImageRes));
        }
        Uri uri = Uri.parse(options.url == null ? "" : options.url);
        if (UriBuilder.RESOURCE_SCHEME.equals(uri.getScheme())) {
            image.loadResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if (options.width > 0 && options.height > 0) {
            image.loadImage(options.url, options.width, options.height);
        } else {
            image.loadImage(options.url);
        }
    }

    /**
     * Loads a request into the view as displayImage does (the image library caches every load).
     */
    public void load(ImageView view, ImageRequest request, ImageLoadListener listener) {
        ImageDisplayOptions options = new ImageDisplayOptions();
        options.url = request.url;
        options.width = request.width;
        options.height = request.height;
        options.defaultImageRes = request.placeholderResId;
        displayImage(view, options, listener);
    }

    /**
     * Makes a loader URI of a path and its scheme type.
     */
    public static class UriBuilder {
        static final String RESOURCE_SCHEME = "res";

        public String build(String path, int type) {
            return type == TYPE_RESOURCE ? RESOURCE_SCHEME + ":///" + path : path;
        }
    }
}
