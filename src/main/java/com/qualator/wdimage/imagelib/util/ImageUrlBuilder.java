/*
 * Rewrites an image-CDN URL into a variant carrying size, crop, sharpen, zoom, tag and extension
 * parameters. Options are set through the chainable methods, and then build does the work. It
 * parses the source URL with UrlUtils and removes the source's sd and zm, plus cp unless a tag is
 * present. It then merges w and h, lays the builder's own parameters over the rest and reassembles
 * scheme, host, path, query and fragment. build also writes the snapped width and height back into
 * the fields.
 */
package com.qualator.wdimage.imagelib.util;

import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlBuilder {
    public static final HashSet<String> supportedFormats = new ImageFormatSet(5);
    /**
     * Allowed size steps in descending order. Uncropped requests snap to the nearest one, so no
     * uncropped size above 800 survives.
     */
    private static final int[] sizes = new int[]{800, 640, 500, 400, 300, 256, 200, 160, 120, 100, 80, 40};

    private String url;
    private SimpleArrayMap<String, String> params = new SimpleArrayMap<>(8);
    private int width;
    private int height;
    private boolean cropped;
    private String extension;

    public ImageUrlBuilder(String url) {
        this.url = url;
    }

    public ImageUrlBuilder withExtension(String extension) {
        this.extension = extension;
        return this;
    }

    public ImageUrlBuilder withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageUrlBuilder enableCrop() {
        this.cropped = true;
        params.put("cp", "1");
        return this;
    }

    public ImageUrlBuilder enableSharpen() {
        params.put("sd", "1");
        return this;
    }

    public ImageUrlBuilder withZoom(int zoom) {
        params.put("zm", String.valueOf("" + zoom));
        return this;
    }

    public ImageUrlBuilder withTag(int tagIndex, String tagValue) {
        // Only indexes 0 to 3 with a non-empty value are stored; anything else leaves an earlier
        // tag in place. A valid call replaces any earlier tag, e.g. withTag(2, "x") stores
        // tag=2_x.
        if (tagIndex >= 0 && tagIndex < 4 && !TextUtils.isEmpty(tagValue)) {
            this.params.put("tag", String.valueOf(tagIndex) + "_" + tagValue);
        }
        return this;
    }

    public String build() {
        String finalUrl = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String path = UrlUtils.getPath(url);
            SimpleArrayMap<String, String> originalParams = UrlUtils.getQueryParams(url);
            if (originalParams != null && originalParams.size() > 0) {
                // 源地址中的cp是裁剪标志，如果有tag，不能去除
                if (originalParams.containsKey("cp") && !originalParams.containsKey("tag")) {
                    originalParams.remove("cp");
                }
                if (originalParams.containsKey("sd")) {
                    originalParams.remove("sd");
                }
                if (originalParams.containsKey("zm")) {
                    originalParams.remove("zm");
                }
            }

            //替换图片文件扩展名
            path = replaceExtension(path, extension);

            SimpleArrayMap<String, String> combinedParams = null;
            // Uncropped sizes are snapped first, e.g. width 450 and height 300 become 400 and 300,
            // and then both w and h are set to the larger, 400. Cropped sizes pass through
            // unsnapped and keep separate w and h.
            if (!cropped) {
                this.width = nearestSize(this.width);
                this.height = nearestSize(this.height);
                combinedParams = buildSizeParams(originalParams, this.width, this.height, false);
            } else {
                combinedParams = buildSizeParams(originalParams, width, height, true);
            }

            if (CollectionUtils.isEmptyMap(combinedParams)) {
                combinedParams = new SimpleArrayMap<>(8);
            }
            // Builder parameters go in last, so any cp, sd, zm or tag set here overrides a
            // same-named value left from the source URL.
            combinedParams.putAll(params);

            String hostPort = UrlUtils.getHostWithPort(url);
            String fragment = UrlUtils.getFragmentPath(url);
            // The fragment is re-added without its "?" part, because that part's parameters were
            // already merged into the query.
            finalUrl = UrlUtils.buildUrl(UrlUtils.getScheme(url), hostPort, path, combinedParams, fragment);
            return finalUrl;
        }
    }

    private SimpleArrayMap<String, String> buildSizeParams(SimpleArrayMap<String, String> originalParams, int width, int height, boolean isCropped) {
        SimpleArrayMap<String, String> combinedParams = new SimpleArrayMap<>(8);
        // When neither dimension is positive, no w or h is written, and any w and h from the
        // source URL are kept.
        int max = Math.max(width, height);
        if (max > 0) {
            if (isCropped) {
                combinedParams.put("h", String.valueOf(height));
                originalParams.remove("h");
                combinedParams.put("w", String.valueOf(width));
                originalParams.remove("w");
            } else {
                combinedParams.put("h", String.valueOf(max));
                originalParams.remove("h");
                combinedParams.put("w", String.valueOf(max));
                originalParams.remove("w");
            }
        }

        if (!CollectionUtils.isEmptyMap(originalParams)) {
            combinedParams.putAll(originalParams);
        }
        return combinedParams;
    }

    public String replaceExtension(String path, String targetExtension) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(targetExtension)) {
            return path;
        }
        if (path.endsWith(targetExtension)) {
            return path;
        }
        if (supportedFormats.contains(targetExtension)) {
            Pattern pattern = Pattern.compile("(\\.jpg$|\\.jpg\\.|\\.bmp$|\\.bmp\\.|\\.jpeg$|\\.jpeg\\.|\\.png$|\\.png\\.|\\.webp$|\\.webp\\.)");
            Matcher matcher = pattern.matcher(path);
            // Only the leftmost known extension counts. When it ends the path, the target is
            // appended, so /a.jpg with webp gives /a.jpg.webp. When it sits mid-path, the path is
            // cut after it, so /a.jpg.png gives /a.jpg.webp.
            if (matcher.find()) {
                StringBuilder pathBuilder;
                int end = matcher.end();
                if (end == path.length()) {
                    pathBuilder = new StringBuilder(path.substring(0, end));
                } else {
                    pathBuilder = new StringBuilder(path.substring(0, end - 1));
                }
                pathBuilder.append(".").append(targetExtension);
                path = pathBuilder.toString();
            }
        }
        return path;

    }

    private int nearestSize(int expectSize) {
        int nearest = 0;
        if (expectSize > 0) {
            nearest = sizes[0];
            int absDiff = Math.abs(nearest - expectSize);
            // Scans from the smallest size upwards and replaces only on a strictly smaller
            // difference, so ties go to the smaller size: 450 gives 400, not 500. Inputs of zero
            // or below give 0.
            for (int i = sizes.length - 1; i >= 0; i--) {
                int size = sizes[i];
                int diff = Math.abs(size - expectSize);
                if (diff < absDiff) {
                    absDiff = diff;
                    nearest = size;
                }
            }
        }
        return nearest;
    }
}
