package com.fenvolin.haidai.activity;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.ImageUtils;
import com.fenvolin.haidai.widget.zoomwidget.ZoomableDraweeView;

import java.io.File;
import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private ArrayList<String> pictureUrls = new ArrayList();
    private Context context;
    private SparseArray<View> viewCache = new SparseArray();
    final ImagePreviewActivity activity;

    /**
     * A null url list becomes an empty list, so getCount and get never see null.
     */
    public ImagePagerAdapter(ImagePreviewActivity activity, Context context, ArrayList urls) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.pictureUrls = urls == null ? new ArrayList() : urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.pictureUrls == null?0:this.pictureUrls.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.ht_image_pager_item, null);
        PreviewHolder holder = new PreviewHolder(this);
        holder.photoView = (ZoomableDraweeView)itemView.findViewById(R.id.pic);
        String pictureUrl = this.pictureUrls.get(position);

        try {
            // An empty url adds a page with no image loaded.
            if(!TextUtils.isEmpty(pictureUrl)) {
                this.activity.logger.log("preview adapter pictureInfo:" + pictureUrl);
                // Any url starting with "http", including https, is loaded remotely. Anything else
                // is treated as a local file path.
                if(!pictureUrl.startsWith("http") && !pictureUrl.startsWith("https")) {
                    holder.photoView.loadImage(Uri.fromFile(new File(pictureUrl)), null, false, 0, 0);
                } else {
                    int pictureWidth = ImageUtils.parseWidth(pictureUrl);
                    int pictureHeight = ImageUtils.parseHeight(pictureUrl);
                    WindowManager windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
                    int width = windowManager.getDefaultDisplay().getWidth();
                    int height;
                    // A zero parsed width would divide by zero. Instead, 80% of the screen height
                    // is used.
                    if(pictureWidth == 0) {
                        height = (int)(windowManager.getDefaultDisplay().getHeight() * 0.8D);
                    } else {
                        // The height keeps the picture's aspect ratio at full screen width. For
                        // example, with width 1080 and an 800x600 picture: 1080*600/800 = 810.
                        height = width * pictureHeight / pictureWidth;
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    holder.photoView.setLayoutParams(params);
                    holder.photoView.setScaleType(ImageView.ScaleType.CENTER);
                    Log.e("piclength", "picwidth = " + pictureWidth + ",picheight = " + pictureHeight + ",width=" + width + ",heitght = " + height);
                    holder.photoView.loadImage(Uri.parse(pictureUrl), "webp", true, width, height);
                }
            }

            ((ViewPager)container).addView(itemView);
            // The cache is keyed by position. Entries are dropped in a() when the page is removed.
            this.viewCache.put(position, itemView);
            // Tap-to-close is attached only for fromType 100, 102 or 103.
            if(this.activity.fromType == 100 || this.activity.fromType == 102 || this.activity.fromType == 103) {
                holder.photoView.setOnClickListener(new PreviewCloseListener(this));
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown, and the inflated view is still returned.
            e.printStackTrace();
        }

        return itemView;
    }

    /**
     * Removes the page view from the pager and drops its cache entry for that position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View)object;
        ((ViewPager)container).removeView(itemView);
        this.viewCache.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
