/*
 * Shows image URLs as square grid cells whose side comes from the screen width: half the width for
 * a single image and a quarter otherwise. On a 1080-pixel screen that is 540 for one image and 270
 * each for several. The screen width is read once, when the adapter is built.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private int imageSize;
    private List<String> imagePaths;
    private LayoutInflater inflater;
    private Context context;

    public ImageGridAdapter(Context context, List<String> imagePaths) {
        inflater = LayoutInflater.from(context);
        this.imagePaths = imagePaths;
        this.context = context;
        // The screen width is cached here, and getView divides it for each cell.
        imageSize = UiUtils.getScreenWidth(this.context);
    }

    @Override
    public int getCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return (position < imagePaths.size() && imagePaths != null) ? imagePaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String imagePath = imagePaths.get(position);
        ImageViewHolder holder = null;
        if (convertView == null){
            // The row is inflated with no parent, so the size of the image is set explicitly
            // below.
            convertView = inflater.inflate(R.layout.item_image_layout, null);
            holder = new ImageViewHolder(this);
            holder.imageView = (WdImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(holder);

        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        holder.imageView.loadUrl(imagePath);

        // This cast needs the image view's parent in item_image_layout to be a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();

        int width = 0;
        // The size depends on the whole list's length, so every cell in one grid has the same
        // side.
        if (imagePaths.size() == 1){
            width = imageSize / 2;
        } else {
            width = imageSize / 4;
        }

        layoutParams.width = width;
        layoutParams.height = width;

        // The parameters are applied again on every bind, because a recycled view may come from a
        // grid with a different image count.
        holder.imageView.setLayoutParams(layoutParams);

        return convertView;
    }

}
