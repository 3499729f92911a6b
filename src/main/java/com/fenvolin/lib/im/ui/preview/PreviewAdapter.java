/*
 * Pager adapter that shows previews for a list of image paths. Each page inflates a layout, sizes
 * a new image view from the image's own dimensions, and starts a load whose listener reveals the
 * image and hides the spinner on success. The PreviewHolder returned for each page is the pager's
 * key for it; isViewFromObject and destroyItem both work through the holder's container view.
 */
package com.fenvolin.lib.im.ui.preview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageRequest;
import com.fenvolin.lib.im.imageinfo.ImageSize;
import com.fenvolin.lib.im.imageinfo.ImageUtils;
import com.fenvolin.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends PagerAdapter {

    private List<String> paths;

    private Context context;

    static final int IMAGE_TAG_KEY = R.string.image_view_key;
    private int targetHeight;
    private int screenWidth;
    private int screenHeight;

    public PreviewAdapter(Context context, List<String> pathList, int targetHeight) {
        this.targetHeight = targetHeight;
        // Copies the caller's list, so later changes to it do not reach the pager; getPaths
        // returns this internal copy.
        paths = new ArrayList<>(pathList.size());
        for (String path : pathList) {
            paths.add(path);
        }
        this.context = context;
        // Screen dimensions are read once, at construction.
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    public List<String> getPaths() {
        return paths;
    }

    /**
     * Only pages created after this call use the new height; existing pages keep their size.
     */
    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object is the PreviewHolder returned by instantiateItem, matched against its
        // root view.
        return view == ((PreviewHolder) o).container;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View layout = LayoutInflater.from(context).inflate(R.layout.lib_im_preview_item, null);
        PreviewHolder holder = new PreviewHolder();
        holder.container = layout;

        String path = paths.get(position);
        // 图片最大限制宽高
        ImageRequest options = new ImageRequest();
        options.url = path;
        ImageSize imageSize = ImageUtils.getImageSize(path);
        // Images that are wide or square fit the screen width; tall images fit targetHeight. The
        // other side is scaled by the same factor. For example, a 2000x1000 image on a 1080-wide
        // screen gets zoom 0.54 and a height of 540. A 600x1200 image with targetHeight 1600 gets
        // zoom about 1.33 and a width of 800.
        if (imageSize.width >= imageSize.height){
            options.width = screenWidth;
            float zoom = options.width * 1.0f / imageSize.width;
            options.height = (int)(imageSize.height * zoom);
        } else {
            options.height = targetHeight;
            float zoom = options.height * 1.0f / imageSize.height;
            options.width = (int)(imageSize.width * zoom);
        }

        holder.imageContainer = (LinearLayout) layout.findViewById(R.id.fly_preview_image_view);
        holder.image = IMImageLoader.getInstance().createImageView(context);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image view takes the computed size as its layout size before any bitmap arrives.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(options.width, options.height);
        holder.imageContainer.addView(holder.image, lp);
        holder.loadingView = layout.findViewById(R.id.loading);
        // The page starts blank with the spinner showing. PreviewLoadListener reverses this only
        // after a successful load of this path.
        holder.image.setImageDrawable(null);
        holder.loadingView.setVisibility(View.VISIBLE);
        // Unlike the list avatars, preview requests set cacheable to false.
        options.cacheable = false;
        options.placeholderResId = R.drawable.im_picwall_big_preview;
        PreviewBitmapTransform transform = new PreviewBitmapTransform(this);
        options.transform = transform;

        // The tag records the requested path. PreviewLoadListener compares its own path with this
        // tag, so a result for a different path leaves the page unchanged.
        if(!options.url.equals(holder.image.getTag(IMAGE_TAG_KEY))) {
            holder.image.setTag(IMAGE_TAG_KEY, options.url);

            IMImageLoader.getInstance().load(holder.image, options, new PreviewLoadListener(holder, path));
        }

        // The page is attached only when the container is a ViewGroup; destroyItem later removes
        // the same root view.
        if (container instanceof ViewGroup) {
            ((ViewGroup)container).addView(layout);
        }

        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((PreviewHolder)object).container);
    }
}
