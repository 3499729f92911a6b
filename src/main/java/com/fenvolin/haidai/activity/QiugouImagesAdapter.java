/*
 * Shows a purchase request's image URLs in a grid on the detail screen, sizing each square cell
 * from the activity's screenWidth. Each cell is a third of the usable width when there are exactly
 * three images and half of it otherwise.
 */
package com.fenvolin.haidai.activity;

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

class QiugouImagesAdapter extends BaseAdapter {

    final QiugouDetailActivity activity;
    /**
     * Kept by reference, so later changes to the caller's list show up on the next notify or bind.
     */
    private List<String> imageUrls; //图片网址
    private LayoutInflater inflater; //布局
    private Context context;


    public QiugouImagesAdapter(QiugouDetailActivity activity, Context context, List imageUrls) {

        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return (position >= imageUrls.size() || imageUrls == null) ? null : imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String imageUrl = imageUrls.get(position);

        ImageGridViewHolder holder;
        // New rows get an inflated layout and a tagged holder. Recycled rows take the holder back
        // from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v_recycle_item_image
                    , null);
            //找控件
            holder = new ImageGridViewHolder(this);
            //图片展示
            holder.imageView = (WdImageView) convertView.findViewById(R.id.q_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }


        // The URL is loaded on every bind, including for recycled rows, so a cell shows the image
        // for its current position.
        holder.imageView.loadUrl(imageUrl);
        // Usable width is screenWidth minus 32dp, which is 16dp per side. On a 1080px screen at
        // density 3 that is 1080 - 96 = 984px.
        int screenWidth = activity.screenWidth - UiUtils.dpToPx(context, 2 * 16);
        // The cast requires the image view's parent in v_recycle_item_image to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        // With the 984px example, exactly three images give 328px cells, while one, two or four
        // images give 492px cells.
        if (imageUrls.size() == 3) {
            layoutParams.width = screenWidth / 3;
            layoutParams.height = screenWidth / 3;
        } else {
            layoutParams.width = screenWidth / 2;
            layoutParams.height = screenWidth / 2;
        }
        holder.imageView.setLayoutParams(layoutParams);

        return convertView;
    }
}
