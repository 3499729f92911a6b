package com.fenvolin.lib.im.imageinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;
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

    /** A request for the URL at the given size. */
    public static ImageRequest buildRequest(String url, int width, int height) {
        ImageRequest request = new ImageRequest();
        request.url = url;
        request.width = width;
        request.height = height;
        return request;
    }

    public ImageView createImageView(Context context) {
        return new WdImageView(context);
    }

    /**
     * Shows the default image first, then the URL at the given size; an app resource URI is shown
     * as that resource. The listener, where given, hears that the load starts and succeeds.
     */
    public void displayImage(ImageView view, ImageDisplayOptions options, ImageLoadListener listener) {
        show(view, options.url, options.width, options.height, options.defaultImageRes, options.processor, listener);
    }

    /**
     * Loads a request into the view as displayImage does, with the request's transform applied to
     * the decoded image (the image library caches every load).
     */
    public void load(ImageView view, ImageRequest request, ImageLoadListener listener) {
        show(view, request.url, request.width, request.height, request.placeholderResId, request.transform, listener);
    }

    private void show(ImageView view, String url, int width, int height, int defaultImageRes,
            ImageTransform transform, final ImageLoadListener listener) {
        WdImageView image = (WdImageView) view;
        if (listener != null) {
            listener.onLoadStart();
        }
        if (defaultImageRes != 0) {
            image.setPlaceholder(view.getResources().getDrawable(defaultImageRes));
        }
        Uri uri = Uri.parse(url == null ? "" : url);
        if (UriBuilder.RESOURCE_SCHEME.equals(uri.getScheme())) {
            image.loadResource(Integer.parseInt(uri.getLastPathSegment()));
            if (listener != null) {
                listener.onLoadSuccess();
            }
            return;
        }
        BaseControllerListener<ImageInfo> controllerListener = listener == null ? null : new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                listener.onLoadSuccess();
            }
        };
        image.loadImage(uri, null, false, Math.max(width, 0), Math.max(height, 0), controllerListener, postprocessor(transform));
    }

    private static Postprocessor postprocessor(final ImageTransform transform) {
        if (transform == null) {
            return null;
        }
        return new BasePostprocessor() {
            @Override
            public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory factory) {
                Bitmap result = transform.transform(source);
                return factory.createBitmap(result);
            }
        };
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
