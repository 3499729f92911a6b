/*
 * Builds an in-memory album index from the MediaStore image tables and shows one album in a grid,
 * and can also take a camera photo and forward it to the publish screen. scanMediaUri fills three
 * linked structures: imageMap holds one item per image key, albumMap holds per-folder albums plus
 * an "all_album" entry, and albumKeys keeps the order in which albums were first seen. onResume
 * starts a loading dialog and the "load_album" thread once, and showAlbumPictures pushes the
 * selected album's key list into the adapter and dismisses that dialog. The value of sourceFrom
 * decides where a captured photo goes.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.FileUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AddImagesActivity extends BaseActivity implements LoaderCallbacks<Cursor> {
	
	static final Logger2 LOG = LoggerFactory2.getLogger("AddImagesActivity");

	/**
	 * File handed to the camera as output. It lives only as long as this instance, while the
	 * static capturePath below lasts across instances in the same process.
	 */
	private File captureFile;

	/**
	 * Keyed by "<MediaStore _ID>_<path hashCode>", for example id 42 gives "42_" followed by the
	 * path's hash. It is checked before adding, so a row already indexed is skipped when scanned
	 * again.
	 */
	HashMap<String, AddImageItem> imageMap = new HashMap<String, AddImageItem>();
	private HashMap<String, AddImagesData> albumMap = new HashMap<String, AddImagesData>();
	/**
	 * Index into albumKeys; nothing here changes it from 0, which is "all_album" whenever at least
	 * one image was indexed.
	 */
	private int currentAlbumIndex = 0;
	private ArrayList<String> albumKeys = new ArrayList<String>();
	ArrayList<String> selectedImages = new ArrayList<String>();
	ArrayList<String> recentPaths = new ArrayList<String>();
	private GalleryAdapter adapter;

	TextView doneButton;
	Context context;
	/**
	 * Read from the "max" extra, defaulting to 0 when absent.
	 */
	int maxCount;
	private GridView gridView;
	private static String capturePath;
	public LoadingDialog loadingDialog;
	/**
	 * 打开来源，如 from_publish_dialog、from_publish_activity
	 */
	String sourceFrom;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		new MediaScanThread(this, "sd_scan").start();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_images);

		AddImagesHelper.init();
		context = this;
		sourceFrom = getIntent().getStringExtra("from");

		doneButton = (TextView) findViewById(R.id.add_images_done_button);
		doneButton.setOnClickListener(new AddImagesDoneListener(this));
		// The list is newly created here, so this always starts the button in its disabled "完成"
		// state.
		if (selectedImages.size() < 1)
			resetDoneButton();

		gridView = (GridView) findViewById(R.id.gridview);
		maxCount = getIntent().getIntExtra("max", 0);
		adapter = new GalleryAdapter(this, this, new ArrayList<String>());
		gridView.setAdapter(adapter);
	}

	final void resetDoneButton() {
		doneButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_button));
		// Padding is set after the background because a new background drawable can replace the
		// view's padding.
		doneButton.setPadding(25, 5, 25, 5);
		doneButton.setEnabled(false);
		doneButton.setText("完成");
	}

	public void onTopClick(View v) {
	}


	private void previewImages(ArrayList<String> paths) {
		Intent intent = new Intent();
		intent.setClass(this, ImagePreviewActivity.class);
		intent.putStringArrayListExtra("imgs", paths);
		// Preview results come back under request code 101, apart from the camera's 100.
		startActivityForResult(intent, 101);
	}

	final void takePhoto() {
		if (!FileUtils.isExternalStorageMounted()) {
			UiUtils.showCenterToast(this, "存储卡不可用");
		} else {

			// A null file means no temp image could be created, which is reported with the same
			// storage toast as an unmounted card.
			captureFile = FileUtils.createTempImageFile(this);

			if (captureFile != null) {
				capturePath = captureFile.getAbsolutePath();
				Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
				startActivityForResult(cameraIntent, 100);
			} else {
				UiUtils.showCenterToast(this, "存储卡不可用");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Only a successful camera capture (request 100) is handled; any exception below is
			// printed and the screen stays open.
			if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
				recentPaths.clear();
				String outFile = "";
				// Prefers this instance's capture file and falls back to the static path when the
				// instance has no file, so outFile stays empty only when neither is known.
				if (captureFile != null && !TextUtils.isEmpty(captureFile.getPath()))
					capturePath = captureFile.getPath();
				if (!TextUtils.isEmpty(capturePath))
					outFile = capturePath;

				if (!TextUtils.isEmpty(outFile)) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(outFile);
					// A dialog caller gets a new publish screen started with the photo; an
					// activity caller gets it back as this screen's result. For any other source
					// nothing is sent and only the log line runs.
					if ("from_publish_dialog".equals(sourceFrom)) {
						Intent intent = new Intent();
						intent.setClass(context, DynamicPublishActivity.class);
						intent.putExtra("userlog_type", getIntent().getStringExtra("userlog_type"));
						// Topic extras are copied only as a pair, when both id and name are
						// present.
						if (getIntent().getStringExtra("dynamic_topic_id") != null && getIntent().getStringExtra("dynamic_topic_name") != null) {
							intent.putExtra("dynamic_topic_id", getIntent().getStringExtra("dynamic_topic_id"));
							intent.putExtra("dynamic_topic_name", getIntent().getStringExtra("dynamic_topic_name"));
						}
						intent.putStringArrayListExtra("imgs", list);
						context.startActivity(intent);
						finish();
					} else if ("from_publish_activity".equals(sourceFrom)) {
						Intent intent = new Intent();
						intent.setClass(context, DynamicPublishActivity.class);
						intent.putExtra("userlog_type", getIntent().getStringExtra("userlog_type"));
						intent.putStringArrayListExtra("imgs", list);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
					LOG.debug("onActivityResult outFile:" + outFile);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean needsLoad = true;

	@Override
	public void onResume() {
		// Cleared before the thread starts, so later resumes, such as returning from the camera,
		// do not rescan or show the dialog again.
		if (needsLoad) {
			needsLoad = false;
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(context);
			}
			loadingDialog.showWithMessage("加载中...");
			try {
				new AddImagesThread(this, "load_album").start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	final void showAlbumPictures() {
		try {

			// With no albums the grid gets a null list and the dialog is still dismissed, so the
			// loading dialog does not stay up.
			if (albumKeys == null || albumKeys.size() <= 0) {
				adapter.setImagePaths(null);
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				return;
			}

			String key = albumKeys.get(currentAlbumIndex);
			AddImagesData albumData = albumMap.get(key);
			if (albumData != null) {
				// The adapter receives image keys, not file paths; imageMap maps each key to its
				// item.
				adapter.setImagePaths(albumData.imagePaths);

			} else {
				adapter.setImagePaths(new ArrayList<String>());
			}
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			LOG.debug("showAlbumPictureData pic id:" + albumData.imagePaths.size() + ", map size:" + imageMap.size());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void scanAlbums() {

		try {
			// External storage is scanned before internal, so internal images are appended after
			// external ones in every album list.
			Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			scanMediaUri(externalUri);
			Uri internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
			scanMediaUri(internalUri);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	


	private void scanMediaUri(Uri uri) {
		Cursor actualImageCursor = null;
		try {
			String tempDir = FileUtils.getExternalStoragePath() + File.separator + getPackageName() + File.separator + "tempPic";

			String[] proj = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, "datetaken" };
			// Rows come newest-modified first, so each album's list and its remark (taken from the
			// first image added) follow that order within one URI.
			actualImageCursor = getContentResolver().query(uri, proj, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");

			if (actualImageCursor != null && actualImageCursor.moveToFirst()) {
				do {
					// Each row has its own catch, so a bad row, for example a null path or a file
					// with no parent folder, is skipped without stopping the scan.
					try {
						String localPath = actualImageCursor.getString(actualImageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
						String imageKey = actualImageCursor.getLong(actualImageCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)) + "_" + localPath.hashCode();
						
						if (!imageMap.containsKey(imageKey)) {
							File file = new File(localPath);
							String albumKey = file.getParentFile().getName();
							String albumId = file.getParent();
							
							// 跳过应用自己的临时图片目录
							if (albumId.equalsIgnoreCase(tempDir)) {
								// Inside the do-while, continue still advances the cursor through
								// moveToNext.
								continue;
							}
							if (!isValidImage(localPath)) {
								continue;
							}
							
							String photoDate = actualImageCursor.getString(actualImageCursor.getColumnIndex("datetaken"));
							
							AddImageItem imageData = new AddImageItem(this);
							// The item's fields are reused: imageUrl holds the date taken,
							// description the file path and title the image key.
							imageData.imageUrl = photoDate;
							imageData.description = localPath;
							imageData.title = imageKey;
							imageMap.put(imageKey, imageData);
							
							AddImagesData albumData = albumMap.get("all_album");
							// The first accepted image creates "all_album" before its folder
							// album, which puts "all_album" at index 0 of albumKeys.
							if (!albumMap.containsKey("all_album")) {
								albumData = new AddImagesData(this);
								albumData.title = "所有图片";
								albumData.description = albumId;
								albumData.imagePaths.add(imageKey);
								albumData.count = 1;
								albumData.remark = photoDate;
								if (TextUtils.isEmpty(albumData.category))
									albumData.category = localPath;
								if (TextUtils.isEmpty(albumData.location))
									albumData.location = imageKey;
								albumMap.put("all_album", albumData);
								albumKeys.add("all_album");
							} else {
								albumData.count++;
								albumData.imagePaths.add(imageKey);
							}
							
							// Folder albums are keyed by the full parent path and titled by the
							// folder's short name, so two folders with the same name stay
							// separate.
							albumData = albumMap.get(albumId);
							if (albumData == null) {
								albumData = new AddImagesData(this);
								albumData.title = albumKey;
								albumData.description = albumId;
								albumData.imagePaths.add(imageKey);
								albumData.count = 1;
								albumData.remark = photoDate;
								
								if (TextUtils.isEmpty(albumData.category)) {
									albumData.category = localPath;
								}
								if (TextUtils.isEmpty(albumData.location)) {
									albumData.location = imageKey;
								}
								albumMap.put(albumId, albumData);
								albumKeys.add(albumId);
							} else {
								albumData.count++;
								albumData.imagePaths.add(imageKey);
							}
							
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				} while (actualImageCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (actualImageCursor != null) {
				actualImageCursor.close();
			}
		}
	}
	
	boolean isValidImage(String localPath) {
		if (!TextUtils.isEmpty(localPath)) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Only the image bounds are decoded, so no pixel memory is allocated for the
				// check.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(localPath, options);
				// A zero or negative size means the file could not be decoded as an image, so it
				// is left out of the index.
				if (options.outWidth <= 0 || options.outHeight <= 0) {
					return false;
				}else {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An empty path or a decode that throws is treated as a valid image and kept.
		return true;
	}
	
	 @Override
	  public boolean isSwipeBackEnabled() {
	      // Returns false for the base class's swipe-back switch.
	      return false;
	  }
	
}
