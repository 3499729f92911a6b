/*
 * Loads images into a Fresco drawee view. Each load method and each alias ends in loadUri, which
 * rewrites the source through ImageUrls and records the rewritten URL against the original in
 * ImageConfig's path map. It then installs a new controller built from an ImageRequest. String
 * URLs pass through parse and resource ids through UriUtil, and a null or empty source clears the
 * controller instead of loading. Placeholder and scale type are set on the hierarchy, so they
 * apply to later loads.
 */
package com.qualator.wdimage.imagelib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.qualator.wdimage.imagelib.core.ImageOptions;
import com.qualator.wdimage.imagelib.util.ImageUrls;
import com.qualator.wdimage.imagelib.util.UtReporter;

/**
 * The app's image view: a Fresco drawee whose image URLs are rewritten by ImageUrls (size from the
 * arguments or the layout, format, crop) before they are loaded. An empty URL clears the image.
 */
public class WdImageView extends SimpleDraweeView {

    public WdImageView(Context context) {
        super(context);
    }

    public WdImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null or empty url becomes a null Uri in parse, which loadUri turns into clearing the
     * image; a size of 0 x 0 sets no decode bound.
     */
    public void load(String url) {
        loadUri(parse(url), null, false, 0, 0, null, null);
    }

    public void load(String url, int width, int height) {
        loadUri(parse(url), null, false, width, height, null, null);
    }

    /**
     * loadImage, loadUrl, loadSized and setImageUrl only forward their arguments to load or
     * loadUri, so behaviour changes belong in loadUri.
     */
    public void loadImage(String url) {
        load(url);
    }

    public void loadImage(String url, int width, int height) {
        load(url, width, height);
    }

    public void loadImage(String url, String extension, boolean crop) {
        loadUri(parse(url), extension, crop, 0, 0, null, null);
    }

    public void loadImage(Uri uri, String extension, boolean crop, int width, int height,
                          ControllerListener listener, Postprocessor postprocessor) {
        loadUri(uri, extension, crop, width, height, listener, postprocessor);
    }

    public void loadUrl(String url) {
        load(url);
    }

    public void loadUrl(String url, String extension, boolean crop) {
        loadImage(url, extension, crop);
    }

    public void loadSized(String url, int width, int height) {
        load(url, width, height);
    }

    public void setImageUrl(String url) {
        load(url);
    }

    public void setImageUri(Uri uri, String extension, boolean crop, int width, int height,
                            ControllerListener listener, Postprocessor postprocessor) {
        loadUri(uri, extension, crop, width, height, listener, postprocessor);
    }

    /**
     * Resource ids become a resource Uri and go through the same rewrite and path-map steps as
     * network URLs.
     */
    public void loadResource(int resId) {
        loadUri(UriUtil.getUriForResourceId(resId), null, false, 0, 0, null, null);
    }

    public void loadImageResource(int resId) {
        loadResource(resId);
    }

    public void setImageRes(int resId) {
        loadResource(resId);
    }

    public void setPlaceholder(Drawable drawable) {
        getHierarchy().setPlaceholderImage(drawable);
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        getHierarchy().setActualImageScaleType(scaleType);
    }

    /**
     * Width and height (when positive) go into the URL and bound the decoded size; a null
     * extension keeps the format from ImageConfig.
     */
    public void loadUri(Uri uri, String extension, boolean crop, int width, int height,
                        ControllerListener listener, Postprocessor postprocessor) {
        // The empty check below tests the Uri this call returns, not the one passed in.
        uri = UtReporter.ensureHttpsScheme(uri);
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            setController(null);
            return;
        }
        // Crop goes in as 1 or 0, and width and height go in even when they are not positive; an
        // empty extension counts as null below.
        ImageOptions options = new ImageOptions().setSize(width, height).setCrop(crop ? 1 : 0);
        if (!TextUtils.isEmpty(extension)) {
            options.setExtension(extension);
        }
        // The Uri handed to Fresco below is this rewritten string, not the original.
        String url = ImageUrls.resolveUrl(this, uri, options);
        // Keyed by rewritten URL in the ImageConfig singleton, so a repeat load overwrites its
        // entry; nothing here removes entries.
        ImageConfig.getInstance().getPathMap().put(url, uri.toString());
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Both sides must be positive: load(url, 300, 0) passes 300 x 0 to ImageUrls but sets no
        // ResizeOptions.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        ImageRequest request = builder.build();
        // setOldController gives Fresco the current controller so it can reuse it rather than
        // build a fresh one for each load.
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(listener)
                .setOldController(getController())
                .build());
    }

    private static Uri parse(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
