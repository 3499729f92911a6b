/*
 * Backs the image grid on the publish page. The grid shows the chosen image paths plus an add
 * cell, marked by the string show_add_btn, while fewer than nine images are present. Each cell
 * reads its upload info from the activity's imageInfos by position. A cell prefers the uploaded
 * thumbnail url and falls back to the local file. Taps open the picker from the add cell or a
 * preview from an image cell.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.io.File;
import java.util.ArrayList;

class ImageGridAdapter2 extends BaseAdapter {

    final ProductPublishActivity activity;
    Context context;
    private boolean pending = false;
    /**
     * Holds the paths shown, which may end with the show_add_btn marker; getView indexes it by
     * position.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private LayoutInflater inflater;


    /**
     * The constructor keeps the given list as is, while setImages fills the adapter's own copy
     * instead.
     */
    public ImageGridAdapter2(ProductPublishActivity activity,Context context, ArrayList imagePaths) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imagePaths = imagePaths;
    }

    /**
     * A null argument changes nothing. Otherwise the list is rebuilt from the argument, the marker
     * is dropped and then re-added at the end if room remains. For example, 4 paths give 5 cells
     * and 9 paths give 9 cells with no add cell.
     */
    public void setImages(ArrayList<String> imagePaths) {
        if (null != imagePaths) {
            if(this.imagePaths == null){
                this.imagePaths = new ArrayList<>();
            }
            this.imagePaths.clear();
            this.imagePaths.addAll(imagePaths);
            // List.remove drops only the first marker found, so one marker coming in with the
            // argument is not doubled.
            if(this.imagePaths.contains("show_add_btn")){
                this.imagePaths.remove("show_add_btn");
            }
            if (this.imagePaths.size() < 9) {
                this.imagePaths.add("show_add_btn");
            }
            pending = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths == null ? "" : imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Each cell is a square one fifth of the screen width wide, so a 1080-pixel screen gives
        // 216 by 216 cells.
        int width = UiUtils.getScreenWidth(context) / 5;
        ProductImageViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.product_publish_gridview_item, null);
            holder = new ProductImageViewHolder(this);
            holder.imageView = (WdImageView) view.findViewById(R.id.product_publish_gridview_item_image);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(width, width);
            holder.imageView.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (ProductImageViewHolder) view.getTag();
        }
        String path = imagePaths.get(position);
        ProductImageInfo item;
        //获取上次已经保存的图片信息
        if (activity.imageInfos != null && (!activity.imageInfos.isEmpty()) && activity.imageInfos.size() > position) {
            item = activity.imageInfos.get(position);
        } else {
            item = new ProductImageInfo(activity);
        }
        // The path from the adapter's list always overwrites the stored path, so the cell shows
        // whatever image now sits at this position.
        item.path = path;
        //default image
        holder.imageView.loadResource(R.drawable.picture_default_shap);

        // Real content is bound only when the position equals the number of children the grid
        // already holds. Any other call keeps the placeholder and gets the add listener.
        if (parent.getChildCount() == position) {
            try {
                if (path.equals("show_add_btn")) {
                    holder.imageView.loadResource(R.drawable.picture_default_shap);
                    holder.imageView.setOnClickListener(new AddImageClickListener2(this));
                } else {
                    if (!TextUtils.isEmpty(item.path)) {
                        // An uploaded thumbnail url wins over the local file. The local file is
                        // decoded at the same fifth-of-screen size as the cell.
                        if (!TextUtils.isEmpty(item.thumbUrl)) {
                            holder.imageView.loadUrl(item.thumbUrl, "webp", true);
                        } else {
                            holder.imageView.loadUri(Uri.fromFile(new File(path)), null, false,
                                    UiUtils.getScreenWidth(context) / 5,
                                    UiUtils.getScreenWidth(context) / 5, null, null);
                        }
                        holder.imageView.setOnClickListener(new ImagePreviewClickListener2(this,position));
                    }
                }
            } catch (Exception e) {
                // A failure while loading is printed and swallowed, so the cell keeps its
                // placeholder and getView still returns the view.
                e.printStackTrace();
            }
        } else {
            holder.imageView.loadResource(R.drawable.picture_default_shap);
            holder.imageView.setOnClickListener(new ProductImageAddListener(this));
        }

        return view;
    }


}
