/*
 * Feeds the picture grid of the purchase-request publish form. Each cell shows either a chosen
 * picture, loaded from the string saved after upload or from the local file, or an add cell that
 * opens the picker. After setImages, the sentinel string show_add_btn closes the list while there
 * are fewer than three pictures. Click listeners read the activity's imagePaths and pictureInfos,
 * which QiugouPublishActivity owns and UploadImageCallback fills.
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

class PublishImagesAdapter extends BaseAdapter {

    final QiugouPublishActivity activity;

    /**
     * After construction this field holds the caller's own list, not a copy, so setImages clears
     * and refills that same list.
     */
    private ArrayList<String> images;
    private LayoutInflater inflater;

    private boolean refreshing;

    public PublishImagesAdapter(QiugouPublishActivity activity, Context context,
                                ArrayList imagePaths) {
        super();
        images = new ArrayList();
        refreshing = false;
        this.activity = activity;

        this.context = context;
        inflater = LayoutInflater.from(context);
        images = imagePaths;
    }

    public void setImages(ArrayList imagePaths) {

        // A null argument leaves the grid unchanged and triggers no refresh.
        if (imagePaths == null) {
            return;
        }

        if (images == null) {
            images = new ArrayList();
        }

        images.clear();
        images.addAll(imagePaths);
        // A sentinel copied in is removed first; List.remove drops only its first occurrence. One
        // sentinel is then added back only when there are fewer than three pictures, so two paths
        // become three entries and three paths stay three.
        if (images.contains("show_add_btn")) {
            images.remove("show_add_btn");
        }

        if (images.size() < 3) {
            images.add("show_add_btn");
        }
        refreshing = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return images != null ? images.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    Context context;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Cells are square and one fifth of the screen width, so a 1080px screen gives 216px
        // cells.
        int w = UiUtils.getScreenWidth(context) / 5;
        ImageHolder imgHolder;
        // A holder is inflated and tagged only for a new view. A recycled view reuses its tagged
        // holder.
        if (view == null) {
            view = inflater.inflate(R.layout.v_recycle_item_publish_image, null);
            imgHolder = new ImageHolder(this);
            imgHolder.imageView = (WdImageView) view.findViewById(R.id.q_recycle_image);
            imgHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(w, w));
            view.setTag(imgHolder);
        } else {
            imgHolder = (ImageHolder) view.getTag();
        }

        final String path = images.get(position);

        // Upload state is looked up by path. A miss creates a fresh form, so the branches below
        // always have an object to read.
        QiugouPublishForm pricePublishitem = (QiugouPublishForm) activity.pictureInfos.get(path);
        if (pricePublishitem == null)
            pricePublishitem = new QiugouPublishForm(activity);
        pricePublishitem.title = path;

        // The placeholder is drawn first, so a recycled cell does not keep its previous picture.
        int resId = R.drawable.publish_defalt_image;
        imgHolder.imageView.loadResource(resId);

        // Real content is bound only when the parent's child count equals this position. In every
        // other case the cell keeps the placeholder and opens the picker through
        // AddMoreImagesClickListener.
        if (parent.getChildCount() == position) {
            try {

                //加号
                if (path.equals("show_add_btn")) {
                    int def = R.drawable.publish_defalt_image;
                    imgHolder.imageView.loadResource(def);
                    imgHolder.imageView
                            .setOnClickListener(new AddImageClickListener3(this));
                } else if (!TextUtils.isEmpty(pricePublishitem.title)) { //显示图片
                    // A non-empty price holds the string saved by UploadImageCallback and is
                    // loaded as a URL. Without it, the local file is loaded at cell size.
                    if (!TextUtils.isEmpty(pricePublishitem.price)) {
                        imgHolder.imageView.loadUrl(pricePublishitem.price);
                    } else {
                        imgHolder.imageView.loadUri(Uri.fromFile(new File(path)), null, false, UiUtils.getScreenWidth(context) / 5, UiUtils.getScreenWidth(context) / 5, null, null);
                    }
                    imgHolder.imageView.setOnClickListener(new PreviewImageClickListener(this, position));
                }
            } catch (Exception e) {
                // Any loading error is printed, and the cell keeps the placeholder drawn above.
                e.printStackTrace();
            }
        } else {
            imgHolder.imageView.loadResource(resId);
            imgHolder.imageView.setOnClickListener(new AddMoreImagesClickListener(this));
        }
        return view;
    }
}
