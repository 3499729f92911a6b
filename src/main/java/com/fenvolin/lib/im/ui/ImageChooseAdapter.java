package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.imageinfo.ImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageOptions;

import java.util.List;

/**
 * Album list adapter. Each row shows the cover image, the name, the image count and a check mark
 * on selectedItem.
 */
public class ImageChooseAdapter extends BaseAdapter {
	private List<AlbumItem> items;
	private Context context;
	private int imageSize;
	private int thumbnailSize;
	private AlbumItem selectedItem;
	private static final int imageTagKey = R.string.image_view_key;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public ImageChooseAdapter(Context context, List<AlbumItem> items) {
		this.context = context;
		this.items = items;
		imageSize = context
				.getResources()
				.getDimensionPixelSize(R.dimen.im_choose_image_menu_item_image_size);
		// Width and height come from the same dimension, so covers are requested square.
		thumbnailSize = imageSize;
	}

	/**
	 * A null or empty argument clears the current list in place, so the list passed in earlier is
	 * emptied too.
	 */
	public void setItems(List<AlbumItem> items) {
		if (items != null && items.size() > 0) {
			this.items = items;
		} else {
			this.items.clear();
		}
		notifyDataSetChanged();
	}

	public void setSelectedItem(AlbumItem item) {
		this.selectedItem = item;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ChatViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lib_im_choose_image_menu_item, null);
			holder = new ChatViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.countView = (TextView) convertView.findViewById(R.id.message);
			holder.checkedView = convertView.findViewById(R.id.checked);
			holder.imageContainer = (FrameLayout) convertView
					.findViewById(R.id.fry_ablum_image);
			// The image view is created once per row and then reused with convertView.
			holder.imageView = ImageLoader.getInstance().createImageView(
					context);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imageContainer.addView(holder.imageView);

			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		AlbumItem item = items.get(position);
		// Cleared first so a recycled row never keeps the previous album's cover, including when
		// coverImage is null.
		holder.imageView.setImageDrawable(null);
		ImageItem bestImageInfo = item.coverImage;
		if (bestImageInfo != null) {
			ImageOptions opts = new ImageOptions();
			opts.url = bestImageInfo.path;
			// Records which path this view was last asked to show.
			holder.imageView.setTag(imageTagKey,opts.url);
			opts.defaultImageRes = R.drawable.im_picwall_default;
			opts.height = thumbnailSize;
			opts.width = imageSize;
			ImageLoader.getInstance().displayImage(holder.imageView, opts, null);
		}
		holder.titleView.setText(item.name);
		// 12 images read "12张".
		holder.countView.setText(String.valueOf(item.imageCount) + "张");
		holder.checkedView
				.setBackgroundResource(item.equals(selectedItem) ? R.drawable.lib_im_checked
						: 0);
		return convertView;
	}
}
