/*
 * Static image helpers for JPEG encoding, width-based sampled decoding, EXIF rotation, rotating
 * and shrinking, the disk cache, and reading w= and h= numbers from image URLs.
 * readRotationDegrees chains readExifOrientation into orientationToDegrees, and its result can
 * feed rotateAndScaleBitmap.
 */
package com.fenvolin.haidai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import com.qualator.wdimage.imagelib.util.DiskCacheManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {
	
	/**
	 * A null bitmap gives null; otherwise the whole JPEG is built in memory, and quality goes
	 * straight to compress.
	 */
	public static byte[] bitmapToJpegBytes(Bitmap bitmap, int quality) {
		if(bitmap == null) {
			return null;
		} else {
			ByteArrayOutputStream b = new ByteArrayOutputStream();  
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, b); 
			return b.toByteArray();
		}
	}
	
	/**
	 * 根据宽度压缩图片
	 */
	public static Bitmap decodeSampledBitmap(String path, int targetWidth ) {
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    // The first pass reads only the dimensions into options, so no pixels are allocated.
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(path, options);
	    // The ratio is truncated and then floored at 1. For example, a 2500-wide file with target
	    // 1000 gives 2.5, which becomes 2, and a file narrower than the target gives 0, which is
	    // raised to 1.
	    int sampleSize = (int) ((float) options.outWidth / (float) targetWidth);
	    options.inSampleSize = Math.max(1, sampleSize);
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(path, options);
	}

	public static void clearImageCache() {
        DiskCacheManager.getInstance().clearDiskCache();
        // After clearing, a short confirmation toast is shown through the app context.
        Toast.makeText(AppUtils.getContext(), "缓存清除成功", Toast.LENGTH_SHORT).show();
	}

	public static String getCacheInfo(){
        return DiskCacheManager.getInstance().getDiskCacheSizeMb();
    }
	
	/**
     * 旋转图片，宽度超过width时按比例缩小
     */
    public static Bitmap rotateAndScaleBitmap(Bitmap bitmap, int width, int degrees,boolean isCrop) {
        if(bitmap==null){
        	return null;
        }
        Matrix matrix = new Matrix(); 
        // isCrop reverses the direction of the rotation.
        if(isCrop){
        	matrix.postRotate(-degrees); 
        }else{
        	matrix.postRotate(degrees); 
        }
        
        // The bitmap is only ever shrunk, and the check uses the width before rotation. scaleY
        // reduces to width / bitmap width, so both axes scale alike: 2000x1000 with width 1000
        // gives 0.5 and 0.5.
        if(bitmap.getWidth() > width) {
        	float scaleY = (float)bitmap.getHeight()*width/bitmap.getWidth()/bitmap.getHeight();
            matrix.postScale((float)width / bitmap.getWidth(), scaleY);
        }
        bitmap = Bitmap.createBitmap(bitmap,0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        System.err.println("width:"+bitmap.getWidth()+",height:"+bitmap.getHeight());
        return bitmap;
    }

    public static int readExifOrientation(String path){
        int orientation;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag falls back to 1, while an unreadable file gives 0.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        } catch (IOException e) {
            e.printStackTrace();
            orientation = 0;
        }
        return orientation;
    }

    public static int orientationToDegrees(int orientation) {
        int degree = 0;
        // Only the three plain rotations map to degrees; every other value, mirrored ones
        // included, gives 0.
        switch (orientation){
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    public static int readRotationDegrees(String path){
        int orientation= ImageUtils.readExifOrientation(path);
        return ImageUtils.orientationToDegrees(orientation);
    }

    public static int parseWidth(String imageUrl) {
        return parseSize(imageUrl, 0);
    }

    public static int parseHeight(String imageUrl) {
        return parseSize(imageUrl, 1);
    }

    /**
     * Type 0 reads the number after the first w= and any other type reads the number after the
     * first h=. The text is matched anywhere in the URL.
     */
    public static int parseSize(String imageUrl, int type) {
        String match = "h=";
        if(type == 0) {
            match = "w=";
        }
        int matchIndex = imageUrl.indexOf(match);
        if(matchIndex != -1) {
            int startIndex = matchIndex + match.length();
            int endIndex = startIndex - 1;
            // This collects the run of digits right after the match; for ...?w=640&h=480 the run
            // is 640 for width and 480 for height.
            for(int i = startIndex; i < imageUrl.length(); i++) {
                if(Character.isDigit(imageUrl.charAt(i))) {
                    endIndex = i;
                } else {
                    break;
                }
            }
            // No match, or no digits after it, gives 0. A run of digits too long for an int makes
            // Integer.valueOf throw NumberFormatException.
            if(endIndex >= startIndex) {
                String numberStr = imageUrl.substring(startIndex, endIndex + 1);
                return Integer.valueOf(numberStr);
            }
        }

        return 0;
    }
}
