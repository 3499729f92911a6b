/*
 * Adapts a list of AlbumInfo entries to menu rows. Each row shows the cover image, name and image
 * count, and the album passed to setSelectedItem also gets a check mark. Rows are recycled through
 * a ChatViewHolder stored as the view tag, and covers load through IMImageLoader.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageDisplayOptions;

import java.util.List;

public class ImageChooseAdapter extends BaseAdapter {
	private List<AlbumInfo> items;
	private Context context;
	private int imageSize;
	private int thumbnailSize;
	private AlbumInfo selectedItem;
	private static final int imageTagKey = R.string.image_view_key;

	public ImageChooseAdapter(Context context, List<AlbumInfo> items) {
		this.context = context;
		this.items = items;
		imageSize = context
				.getResources()
				.getDimensionPixelSize(R.dimen.im_choose_image_menu_item_image_size);
		// Thumbnail height equals the width, so covers are requested as squares of the dimension
		// resource's size.
		thumbnailSize = imageSize;
	}

	public void setItems(List<AlbumInfo> items) {
		// A null or empty argument clears the current list in place rather than replacing it, so
		// the list given earlier is emptied too.
		if (items != null && items.size() > 0) {
			this.items = items;
		} else {
			this.items.clear();
		}
		notifyDataSetChanged();
	}

	public void setSelectedItem(AlbumInfo item) {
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
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.message);
			holder.divider = convertView.findViewById(R.id.checked);
			holder.container = (FrameLayout) convertView
					.findViewById(R.id.fry_ablum_image);
			// The image view is created and added to the frame only when a row is first inflated;
			// recycled rows reuse it.
			holder.avatar = IMImageLoader.getInstance().createImageView(
					context);
			holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.container.addView(holder.avatar);

			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		AlbumInfo item = items.get(position);
		// Clears whatever a recycled row showed, so an album without a cover does not display
		// another album's image.
		holder.avatar.setImageDrawable(null);
		ImageItem bestImageInfo = item.cover;
		if (bestImageInfo != null) {
			ImageDisplayOptions opts = new ImageDisplayOptions();
			opts.url = bestImageInfo.path;
			// Records the cover path on the view under imageTagKey before the load starts.
			holder.avatar.setTag(imageTagKey,opts.url);
			opts.defaultImageRes = R.drawable.im_picwall_default;
			opts.height = thumbnailSize;
			opts.width = imageSize;
			IMImageLoader.getInstance().displayImage(holder.avatar, opts, null);
		}
		holder.title.setText(item.name);
		// For an album of 12 images the subtitle reads "12张".
		holder.subtitle.setText(String.valueOf(item.images.size()) + "张");
		// Only the album equal to selectedItem gets the check background; resource 0 removes it
		// from every other row.
		holder.divider
				.setBackgroundResource(item.equals(selectedItem) ? R.drawable.lib_im_checked
						: 0);
		return convertView;
	}
}
