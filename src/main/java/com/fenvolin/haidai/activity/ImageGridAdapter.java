/*
 * Backs the publish screen's image grid. It holds the chosen local paths plus a trailing add-cell
 * marker, reuses cells through a view holder, and binds each cell either to the add icon or to a
 * thumbnail. A thumbnail prefers the remote URL recorded in the activity's picture info map and
 * falls back to the local file. Tapping a thumbnail opens the preview at its position, and tapping
 * an add cell opens the picker.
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

class ImageGridAdapter extends BaseAdapter {

	final DynamicPublishActivity activity;

	/**
	 * Holds the paths shown in the grid, which may end with the "show_add_btn" marker that stands
	 * for the add cell.
	 */
	private ArrayList<String> imagePaths = new ArrayList();

	private LayoutInflater inflater;

	Context context;

	private boolean updatePending = false;

	public ImageGridAdapter(DynamicPublishActivity activity, Context context, ArrayList paths) {
		super();
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imagePaths = paths;
	}

	public void setImagePaths(ArrayList<String> paths) {
		if (paths != null) {
			if (null == imagePaths) {
				this.imagePaths = new ArrayList<String>();
			}
			this.imagePaths.clear();
			this.imagePaths.addAll(paths);
			// A marker in the incoming list is removed first, so the marker can only sit at the
			// end. For example, 4 paths give 5 cells, while 9 paths give 9 cells and no add cell.
			if (imagePaths.contains("show_add_btn")) {
				imagePaths.remove("show_add_btn");
			}
			if (imagePaths.size() < 9) {
				this.imagePaths.add("show_add_btn");
			}
			this.updatePending = false;
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return this.imagePaths == null ? 0 : this.imagePaths.size();
	}

	public Object getItem(int position) {
		return this.imagePaths == null ? "" : this.imagePaths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		ImageViewHolder holder = null;

		ImageInfo imgInfo;

		// Cells are square and one fifth of the screen width, so a 1080-pixel-wide screen gives
		// 216-pixel cells.
		int width = UiUtils.getScreenWidth(context) / 5;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.add_images_listitem, null);

			holder = new ImageViewHolder(this);
			holder.imageView = ((WdImageView) convertView.findViewById(R.id.img));

			holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			convertView.setTag(holder);

		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		String imgPath = imagePaths.get(position);
		imgInfo = activity.pictureInfoMap.get(imgPath);
		// A path with no recorded info gets an empty ImageInfo, so its remote URL is null and the
		// local file is loaded below.
		if (imgInfo == null) {
			imgInfo = new ImageInfo(activity);
		}
		imgInfo.path = imgPath;

		// only the next position in the grid gets the real content
		if (parent.getChildCount() == position) {
			try {
				if (imgPath.equals("show_add_btn")) {
					holder.imageView.setImageRes(R.drawable.publis_top_add_normal);
					holder.imageView.setOnClickListener(new AddImageClickListener(this));
				} else if (!TextUtils.isEmpty(imgInfo.path)) {

					if (!TextUtils.isEmpty(imgInfo.remoteUrl)) {
						holder.imageView.loadUrl(imgInfo.remoteUrl);
					} else {
						holder.imageView.loadUri(Uri.fromFile(new File(imgPath)), null, false, UiUtils
								.getScreenWidth(context) / 5, UiUtils.getScreenWidth(context) / 5, null, null);
					}

					holder.imageView.setOnClickListener(new ImagePreviewClickListener(this, position));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.imageView.setImageRes(R.drawable.publis_top_add_normal);
			holder.imageView.setOnClickListener(new AddImageButtonListener(this));
		}

		return convertView;

	}

}
