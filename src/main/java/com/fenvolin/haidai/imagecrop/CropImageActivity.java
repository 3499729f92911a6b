/*
 * Activity that crops the image at the launching intent's data uri and writes the result to the
 * uri passed as MediaStore.EXTRA_OUTPUT. onCreate wires the views, then readIntent fills the
 * output settings from the extras, applying defaults, and starts a BitmapLoadTask on a new thread
 * behind a non-cancelable progress dialog. calculateSampleSize, getImageRotation and rotateBitmap
 * are package-visible loading helpers. The handler field puts a bitmap sent as message 2 into
 * cropImageLayout. OK saves the crop as PNG and closes the screen; cancel just closes it.
 */
package com.fenvolin.haidai.imagecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends LifecycleActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ColorChangeListener{
	
	private static final Logger2 log = LoggerFactory2.getLogger("CropImageActivity");

	/**
	 * Package-visible so CropHandler can set the loaded bitmap into it.
	 */
	CropImageLayout cropImageLayout;

	private View rootView;
	private CheckBox checkBox;
	private View cancelButton, okButton;
	
	/**
	 * May stay null when there are no extras; saveResult then does nothing.
	 */
	private Uri outputUri;

	/**
	 * outputWidth and aspectRatio are package-visible because CropHandler passes them on to the
	 * layout.
	 */
	int outputWidth;
	private int outputQuality;
	float aspectRatio;
	private LoadingDialog progressDialog;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_crop_image, null);
		setContentView(rootView);
		
		cropImageLayout = (CropImageLayout) this.findViewById(R.id.cropImageLayout);
		checkBox = (CheckBox) this.findViewById(R.id.checkbox);
		cancelButton = this.findViewById(R.id.cancel);
		okButton = this.findViewById(R.id.ok);

		cropImageLayout.setColorChangeListener(this);
		checkBox.setOnCheckedChangeListener(this);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Runs last, after every view and listener is in place, because it can start the load
		// right away.
		readIntent();
	}


	private void readIntent() {
		Intent intent = getIntent();
		final Uri sourceUri = intent.getData();
		// Without a source image there is nothing to crop, so the screen closes at once.
		if (sourceUri == null) {
			finish();
			return;
		}
		final Bundle extras = intent.getExtras();
		if (extras != null) {
			outputUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
			outputWidth = extras.getInt("outputWidth");
			outputQuality = extras.getInt("outputQuality");
			aspectRatio = extras.getFloat("aspectRatio");
		}
		// A missing extra reads as 0, so both a missing value and a non-positive value get the
		// default.
		if (outputWidth <= 0) {
			outputWidth = 640;
		}
		if (outputQuality <= 0) {
			outputQuality = 100;
		}
		if (aspectRatio <= 0) {
			aspectRatio = 0.51f;
		}
		log.debug("outputWidth=" + outputWidth + ", mOutputQuality=" + outputQuality + ", mAspectRatio=" + aspectRatio + ",mSaveUri=" + outputUri);
		startCrop(sourceUri);
	}
	
	private void startCrop(final Uri sourceUri) {
		showProgress();
		new Thread(new BitmapLoadTask(this, sourceUri)).start();
	}

	/**
	 * Returns a rotated copy for a non-zero degree. For 0 or a null bitmap it returns the input.
	 * If creating the copy throws, it also returns the original.
	 */
	final Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		try {
    		if (degree != 0 && bitmap != null) {
    			final int w = bitmap.getWidth();
    			final int h = bitmap.getHeight();
    			final Matrix m = new Matrix();
    			// Rotating about the centre. createBitmap then sizes the result to the rotated
    			// bounds, so 90 or 270 swaps width and height.
    			m.setRotate(degree, w / 2, h / 2);
    			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
    		}
    	} catch (Throwable e) {
    		e.printStackTrace(); 
    	}
		return bitmap;

	}


	/**
	 * Reads only the image bounds, then picks a power-of-two sample size that keeps the decoded
	 * width at or above the larger of screen width and outputWidth. Example: outWidth 4000 and
	 * longSide 1080 doubles 1 to 2 to 4, since 4000/4 = 1000 is no longer wider. Halving gives 2,
	 * a width of 2000. An image no wider than longSide, or one whose bounds fail to decode
	 * (outWidth -1), yields 0. Opening the uri can throw FileNotFoundException.
	 */
	final int calculateSampleSize(Uri sourceUri) throws FileNotFoundException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream inputStream = null;
		try {
			inputStream = getContentResolver().openInputStream(sourceUri);
			BitmapFactory.decodeStream(inputStream, null, options);
		} finally {
			StreamUtils.closeSilently(inputStream);
		}
		
		final int sreenWidth = getScreenWidth();
		int longSide = sreenWidth > outputWidth ? sreenWidth : outputWidth;
		int sampleSize = 1;
		while (options.outWidth / sampleSize > longSide) {
			sampleSize = sampleSize << 1;
		}
		// The loop stops one doubling too far, at the first size whose width is already below
		// longSide, so this steps back one.
		sampleSize = sampleSize >> 1;
		log.error("SampleSize" + sampleSize);
		return sampleSize;
	}

	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Does nothing at all when outputUri is null. PNG is lossless, so compress ignores
	 * outputQuality.
	 */
	private void saveResult() {
		if (outputUri != null) {
			OutputStream outputStream = null;
			Bitmap result = null;
			try {
				outputStream = getContentResolver().openOutputStream(outputUri);
				result = cropImageLayout.getCroppedBitmap();
				if (outputStream != null && result != null) {
					result.compress(Bitmap.CompressFormat.PNG, outputQuality, outputStream);
				}
			} catch (IOException e) {
				log.error("Cannot open file: " + outputUri);
			} finally {
				StreamUtils.closeSilently(outputStream);
				// The cropped bitmap is a temporary here, so it is recycled once written.
				if (result != null && !result.isRecycled()) {
					result.recycle();
				}
				// This is in finally, so even after an IOException the result is RESULT_OK and the
				// screen closes.
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ok:
			saveResult();
			break;
		case R.id.cancel:
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			cropImageLayout.highlight();
			UiUtils.showCenterToast(this, "");
		} else {
			cropImageLayout.dim();
			UiUtils.showCenterToast(this, "");
		}
	}


	@Override
	public void onColorChanged(int color) {
		rootView.setBackgroundColor(color);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity's window.
		dismissProgress();
	}

	/**
	 * Maps EXIF orientation to clockwise degrees; any other value and any read failure give 0.
	 * The EXIF is read from the uri's stream (a gallery's content uri has no file path), below
	 * API 24 from the uri's path.
	 */
	@SuppressWarnings("deprecation")
	int getImageRotation(Uri uri) {
		int rotate = 0;
		InputStream stream = null;
		try {
			stream = getContentResolver().openInputStream(uri);
			ExifInterface exif = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new ExifInterface(stream) : new ExifInterface(uri.getPath());
			int res = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (res) {
			case ExifInterface.ORIENTATION_NORMAL:
				rotate = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			StreamUtils.closeSilently(stream);
		}
		return rotate;
	}
	
	private void showProgress() {
		// The dialog is created on first use and reused afterwards.
		if(null == progressDialog) {
			progressDialog=new LoadingDialog(this);
			progressDialog.setCancelable(false);
		}
		progressDialog.showWithMessage("处理中...");
	}

	/**
	 * Safe to call before any dialog exists; CropHandler and onDestroy both call it.
	 */
	final void dismissProgress() {
		if(null != progressDialog) {
			progressDialog.dismiss();
		}
	}
	
    /**
     * A field initializer runs on the main thread where the activity is built, so the handler is
     * bound to the main looper.
     */
    Handler handler = new CropHandler(this);
}
