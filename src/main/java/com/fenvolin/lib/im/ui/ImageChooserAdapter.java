/*
 * Feeds an image grid from ImageItems. Position 0 is a camera tile while showCamera is true; every
 * other position shows an image with an optional selection marker. The adapter keeps the caller's
 * list and edits it in place in clear, addItems and setItems, each followed by
 * notifyDataSetChanged. Selection is a list of item keys: getView marks a tile selected when its
 * key is in that list, and clicks on the marker area go to the OnImageItemClickListener set from
 * outside.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageDisplayOptions;
import com.fenvolin.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class ImageChooserAdapter extends BaseAdapter {

    /**
     * Tag key under which each ImageView stores the url it last loaded, so a recycled view skips
     * reloading the same url.
     */
    private static final int IMAGE_TAG_KEY = R.string.image_view_key;

    private boolean showCamera = true;

    /**
     * Duplicates are not filtered, and getSelectedPaths returns this live list, so callers can
     * change it directly.
     */
    private List<String> selectedPaths = new ArrayList<String>();

    /**
     * Only mode 1 shows the selection marker on image tiles; any other value hides it.
     */
    private int selectMode = 0;

    private Context context;

    private LayoutInflater inflater;
    private List<ImageItem> items;

    OnImageItemClickListener onItemClickListener;


    /**
     * The list is kept, not copied, so the adapter's later edits also change the caller's list.
     */
    public ImageChooserAdapter(Context context, List<ImageItem> items, int mode) {
        this.context = context;
        this.items = items;
        this.selectMode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return getItemAt(position);
    }

    public ImageItem getItemAt(int position) {

        // There is no bounds check, so a position outside the list throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public void clear() {

        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<ImageItem> images) {

        if (images == null || images.size() == 0) {
            return ;
        }
        items.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * Clears the held list before anything else, so null or empty input leaves it empty; the held
     * list must be non-null here.
     */
    public void setItems(List<ImageItem> images) {

        if (images == null || images.size() == 0) {

            this.items.clear();
        } else {

            this.items.clear();
            this.items.addAll(images);
        }
        notifyDataSetChanged();
    }


    public List<String> getSelectedPaths() {

        return selectedPaths;
    }

    public void addSelectedPath(String path) {

        this.selectedPaths.add(path);
    }

    public int getViewTypeCount() {

        return 2;
    }

    /**
     * Example: with showCamera true, position 0 is type 0 (camera) and positions 1 and up are type
     * 1.
     */
    public int getItemViewType(int position) {

        return showCamera && position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = convertView;
        int type = this.getItemViewType(position);

        if (type == 0) {// 拍照
            // The camera tile is inflated fresh on each call, and its tag is cleared so it never
            // carries an ImageChooserViewHolder.
            itemView = inflater.inflate(R.layout.lib_im_choose_image_camera, null);
            itemView.setTag(null);
        } else if (type == 1) {// 图集

            //Inflate the layout if needed,and cache the view holder for the reuse
            ImageChooserViewHolder viewHolder = null;
            // The list recycles views by type, so a non-null convertView here is an image tile
            // whose tag already holds its holder.
            if(convertView == null) {

                itemView = inflater.inflate(R.layout.lib_im_choose_image_item, null);

                viewHolder = new ImageChooserViewHolder();
                viewHolder.frame = (FrameLayout) itemView.findViewById(R.id.fry_image);

                viewHolder.image = IMImageLoader.getInstance().createImageView(this.context);
                viewHolder.frame.addView(viewHolder.image);

                viewHolder.statusView = itemView.findViewById(R.id.status);
                viewHolder.statusContainer = (RelativeLayout) itemView.findViewById(R.id.im_choose_status_container);


                itemView.setTag(viewHolder);
            }
            else {
                viewHolder = (ImageChooserViewHolder) itemView.getTag();
            }

            //Decide the image show
            ImageItem imageItem = items.get(position);

            ImageDisplayOptions displayOptions = new ImageDisplayOptions();
            // Requests about a quarter of the screen in each dimension, e.g. 270 by 480 pixels on
            // a 1080 by 1920 screen.
            displayOptions.width = ScreenUtils.getScreenWidth(context) / 4;
            displayOptions.height = ScreenUtils.getScreenHeight(context) / 4;
            displayOptions.defaultImageRes = R.drawable.im_picwall_default;
            displayOptions.url = imageItem.key;

            try {

                // Loads only when the url differs from the one tagged on this view; a null key
                // makes equals throw, which the catch absorbs, and no image is requested.
                if (!displayOptions.url.equals(viewHolder.image.getTag(IMAGE_TAG_KEY))) {

                    displayOptions.processor = new IdentityBitmapProcessor(this);

                    // The tag is set before displayImage, so the view records the requested url
                    // while loading is still under way.
                    viewHolder.image.setTag(IMAGE_TAG_KEY, displayOptions.url);
                    IMImageLoader.getInstance().displayImage(viewHolder.image, displayOptions, null);
                }
            }
            catch (NullPointerException e){
                // A null key is skipped
            }

            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //Image Selection status
            boolean selected = selectedPaths.contains(imageItem.key);

            // In mode 1 the marker is shown and its selected state drives its look; in other modes
            // it is hidden, but its selected state is still set.
            viewHolder.statusView.setVisibility(this.selectMode == 1 ? View.VISIBLE : View.GONE);
            viewHolder.statusView.setSelected(selected);

            // A new listener is bound on every call, so a recycled container reports the current
            // position rather than the one it was built for.
            ImageItemClickListener2 listener = new ImageItemClickListener2(this, viewHolder, position);
            viewHolder.statusContainer.setOnClickListener(listener);
        }
        return itemView;
    }

    public void setOnItemClickListener(OnImageItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public List<ImageItem> getItems() {

        return items;
    }

}
