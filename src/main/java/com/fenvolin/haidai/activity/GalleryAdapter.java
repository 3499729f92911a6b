/*
 * Adapter for the grid of image cells in AddImagesActivity, where each entry is a path string. A
 * path found in activity.imageMap is loaded from its AddImageItem's description as a file, with a
 * selection marker, and taps go to ImageSelectClickListener. The entry equal to the camera key
 * shows a camera icon, and taps go to ParentPanelClickListener. Every cell is a square one third
 * of the screen width.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	private final Logger2 logger = LoggerFactory2
			.getLogger("GalleryAdapter");
	private LayoutInflater inflater;
	private List<String> imagePaths = new ArrayList<String>();
	private ArrayList<String> recentPaths = new ArrayList<String>();
	private int maxRecent = 0;
	final Context context;
	private Boolean showCamera = true;
	final AddImagesActivity activity;

	public GalleryAdapter(AddImagesActivity addImageActivity, Context context,
			List imageList) {
		activity = addImageActivity;
		inflater = LayoutInflater.from(context);
		this.context = context;
		// The given list is kept by reference, not copied, so setImagePaths clears and refills the
		// caller's list too.
		imagePaths = imageList == null ? new ArrayList<String>() : imageList;
	}

	/**
	 * Replaces all entries. With showCamera true, the camera key takes position 0 and images start
	 * at 1, and a null paths leaves only the camera entry.
	 */
	public void setImagePaths(List<String> paths) {
		imagePaths.clear();
		if (showCamera) {
			imagePaths.add(getCameraKey());
		}
		if (null != paths) {
			imagePaths.addAll(paths);
		}

		notifyDataSetChanged();
	}

	/**
	 * getView compares each entry with this value to decide whether to draw the camera cell.
	 */
	private String getCameraKey() {
		return "daigou_camera_key";
	}

	class QiugouViewHolder {
		TextView textView;
		WdImageView wdImageView;
		ImageView imageView;
		String text;
	}

	@Override
	public int getCount() {
		return imagePaths != null ? imagePaths.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position at or past the end instead of throwing.
		return (imagePaths != null && position < imagePaths.size() && imagePaths != null) ? imagePaths
				.get(position) : null;
	}

	@Override
	public long getItemId(int itemId) {
		return itemId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QiugouViewHolder galleryViewHolder;
		// Views are inflated once and reused; the holder in the view's tag caches the three
		// looked-up children.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, null);
			galleryViewHolder = new QiugouViewHolder();
			galleryViewHolder.textView = (TextView) convertView
					.findViewById(R.id.item_info);
			galleryViewHolder.wdImageView = (WdImageView) convertView
					.findViewById(R.id.item_image);
			galleryViewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.item_select);
			convertView.setTag(galleryViewHolder);
		} else {
			galleryViewHolder = (QiugouViewHolder) convertView.getTag();
		}

		// Only positions 0, 1 and 2 show the info text.
		if (position < 3) {
			galleryViewHolder.textView.setVisibility(View.VISIBLE);
		} else {
			galleryViewHolder.textView.setVisibility(View.GONE);
		}

		galleryViewHolder.text = imagePaths.get(position);

		AddImageItem pictureInfo = (AddImageItem) activity.imageMap.get(galleryViewHolder.text);
		if (recentPaths.contains(galleryViewHolder.text)) {
			recentPaths.remove(galleryViewHolder.text);
		}
		recentPaths.add(0, galleryViewHolder.text);
		while (recentPaths.size() > maxRecent) {
			recentPaths.remove(recentPaths.size() - 1);
		}
		// A path that is neither in imageMap nor the camera key leaves the image view and its
		// listener as the recycled cell had them.
		if (pictureInfo != null) {
			galleryViewHolder.wdImageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
			// The image is decoded at a third of the screen width in both dimensions, the same
			// size the cell is given below.
			galleryViewHolder.wdImageView
					.loadImage(Uri.fromFile(new File(pictureInfo.description)), null,
							false, UiUtils.getScreenWidth(context) / 3,
							UiUtils.getScreenWidth(context) / 3, null, null);
			logger.debug("pictureInfoClass.mImagePath:"
					+ pictureInfo.description);
			galleryViewHolder.imageView.setVisibility(View.VISIBLE);
			galleryViewHolder.imageView.setSelected(pictureInfo.selected);
			galleryViewHolder.wdImageView.setOnClickListener(new ImageSelectClickListener(this, galleryViewHolder));
		} else if (galleryViewHolder.text
				.equals(getCameraKey())) {
			galleryViewHolder.wdImageView.loadImageResource(R.drawable.icon_gallery_camera);
			galleryViewHolder.wdImageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
			galleryViewHolder.imageView.setVisibility(View.GONE);
			galleryViewHolder.wdImageView.setOnClickListener(new ParentPanelClickListener(this));
		}

		// A 1080 px wide screen gives 360 px, and the height is set equal to it. The cast requires
		// item_image's parent in gallery_item to be a RelativeLayout.
		int screenWidth = UiUtils.getScreenWidth(context) / 3;

		RelativeLayout.LayoutParams reParams = (RelativeLayout.LayoutParams) galleryViewHolder.wdImageView
				.getLayoutParams();
		reParams.width = screenWidth;
		reParams.height = reParams.width;

		galleryViewHolder.wdImageView.setLayoutParams(reParams);
		return convertView;
	}
}
