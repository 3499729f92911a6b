/*
 * Measures images and converts dp to pixels. getImageSize reads w and h query values for http
 * paths and decodes only the bounds of local files. For local files it swaps width and height when
 * the rotation is 90 or 270 degrees.
 */
package com.fenvolin.lib.im.imageinfo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fenvolin.lib.im.report.util.ImageExifUtils;
import com.fenvolin.lib.im.report.util.UrlParamUtils;

import java.util.Map;

public class ImageUtils {
    /**
     * An empty path or any failure returns an ImageSize left at zero. The ratio is height over
     * width, so w=400 and h=300 give 0.75.
     */
    public static ImageSize getImageSize(String imgFile) {
        ImageSize imgSize = new ImageSize();
        if (TextUtils.isEmpty(imgFile))
            return imgSize;

        try {
            if (imgFile.startsWith("http")) {
                Map<String, String> params = UrlParamUtils.parseUrlParams(imgFile);
                if ((params != null) && (params.size() != 0)
                        && (params.containsKey("w")) && (params.containsKey("h"))) {
                    imgSize.width = Integer.parseInt(params.get("w"));
                    imgSize.height = Integer.parseInt(params.get("h"));
                    imgSize.ratio = (imgSize.height * 1.0F / imgSize.width);
                }

            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Fills only outWidth and outHeight without allocating pixel memory.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(imgFile, options);
                int rotate = ImageExifUtils.getRotateDegree(imgFile);
                // With a sideways rotation the stored bounds are swapped, so swapping them back
                // makes width and height match the rotated image.
                if ((rotate == 90) || (rotate == 270)) {
                    imgSize.width = options.outHeight;
                    imgSize.height = options.outWidth;
                    imgSize.ratio = (imgSize.height * 1.0F / imgSize.width);
                } else {
                    imgSize.width = options.outWidth;
                    imgSize.height = options.outHeight;
                    imgSize.ratio = (imgSize.height * 1.0F / imgSize.width);
                }
            }
        } catch (Exception e) {
        }
        return imgSize;
    }

    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
