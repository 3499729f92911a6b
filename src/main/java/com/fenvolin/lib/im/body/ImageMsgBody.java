/*
 * Holds an image message's local and remote paths as detail attributes and derives display URLs
 * from the remote path. When no local path is set, getLocalPathOrThumbnail and getPreviewPath fall
 * back to the remote URL. That URL is rewritten so its w and h query values match a target width
 * and a height scaled by the image's ratio. The target width comes from a dimension resource or
 * the screen width. The sent payload uses the screen-width variant.
 */
package com.fenvolin.lib.im.body;

import android.text.TextUtils;

import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.util.ImageExifUtils;
import com.fenvolin.lib.utils.ScreenUtils;
import com.fenvolin.lib.im.report.util.UrlParamUtils;
import com.fenvolin.lib.im.wire.msg.EConstMsgMediaTypes;

import java.util.Map;

public class ImageMsgBody extends AbsMsgBody {
    public ImageMsgBody() {
    }

    /**
     * A non-empty remote path is stored as the detail attribute; otherwise the attribute map is
     * applied instead, so this constructor uses only one of its two inputs.
     */
    public ImageMsgBody(String remotePath, Map<String, Object> attributes) {
        if (!TextUtils.isEmpty(remotePath)) {
            setRemotePath(remotePath);
        } else {
            setAttributes(attributes);
        }
    }

    /**
     * Both paths are stored under fixed keys in the detail attributes, which the getters below
     * read back.
     */
    public void setLocalPath(String localPath) {
        addAttributeToDetail("localPath", localPath);
    }

    public void setRemotePath(String remotePath) {
        addAttributeToDetail("remotePath", remotePath);
    }

    /**
     * 获取文件本地全路径
     */
    public String getLocalPath() {
        return getStrAttributeFromDetail("localPath");
    }

    /**
     * 获取远程路径
     */
    public String getRemotePath() {
        return getStrAttributeFromDetail("remotePath");
    }

    @Override
    public String getSendMsgBodyData() {
        // The payload is the remote URL resized to the screen width rather than the raw path; an
        // empty remote path passes through unchanged.
        return fitUrlToScreenWidth(getRemotePath());
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    @Override
    public int getMediaType() {
        return EConstMsgMediaTypes.MSG_MEDIA_TYPE_IMG.getValue();
    }

    @Override
    public int getShowType() {
        // Matches case 2, which MsgBodyFactory maps to this class.
        return 2;
    }

    /**
     * Prefers the local file; only when it is empty does it fall back to the remote URL sized to
     * the im_image_width dimension.
     */
    public String getLocalPathOrThumbnail() {
        String path = getLocalPath();
        if (TextUtils.isEmpty(path)) {
            path = fitUrlToImageWidth(getRemotePath());
        }

        return path;
    }

    /**
     * Same fallback as getLocalPathOrThumbnail, but the remote URL is sized to the full screen
     * width instead.
     */
    public String getPreviewPath() {
        String path = "";
        if (TextUtils.isEmpty(getLocalPath())) {
            path = fitUrlToScreenWidth(getRemotePath());
        } else {
            path = getLocalPath();
        }

        return path;
    }

    /**
     * Replaces the w and h query values with the target width and width times ratio: w=400&h=300
     * with ratio 0.75 and a 200px dimension becomes w=200&h=150. If either value is missing, the
     * ratio is not positive, or any step throws, the URL is returned as given.
     */
    public static String fitUrlToImageWidth(String downloadUrl) {
        String retUrl = downloadUrl;
        if (!TextUtils.isEmpty(downloadUrl)) {
            try {
                int iDesiredWith = ImClient.getInstance().getContext().getResources()
                        .getDimensionPixelSize(R.dimen.im_image_width);
                double imgRatio = ImageExifUtils.getImageRatio(downloadUrl);
                int iDesiredHeight = (int) (iDesiredWith * imgRatio);
                Map<String, String> params = UrlParamUtils.parseUrlParams(downloadUrl);
                String widthVal = params.get("w");
                String heightVal = params.get("h");
                if (!TextUtils.isEmpty(widthVal) &&
                        !TextUtils.isEmpty(heightVal) && imgRatio > 0) {
                    retUrl = retUrl.replaceAll("w=" + widthVal, "w=" + iDesiredWith);
                    retUrl = retUrl.replaceAll("h=" + heightVal, "h=" + iDesiredHeight);
                }
            } catch (Exception ex) {
            }
        }
        return retUrl;
    }

    /**
     * Same rewrite as fitUrlToImageWidth, but the target width is the screen width from
     * ScreenUtils.
     */
    private static String fitUrlToScreenWidth(String downloadUrl) {
        String retUrl = downloadUrl;
        if (!TextUtils.isEmpty(downloadUrl)) {
            try {
                int iDesiredWith = ScreenUtils.getScreenWidth(ImClient.getInstance().getContext());
                double imgRatio = ImageExifUtils.getImageRatio(downloadUrl);
                int iDesiredHeight = (int) (iDesiredWith * imgRatio);
                Map<String, String> params = UrlParamUtils.parseUrlParams(downloadUrl);
                String widthVal = params.get("w");
                String heightVal = params.get("h");
                if (!TextUtils.isEmpty(widthVal) &&
                        !TextUtils.isEmpty(heightVal) && imgRatio > 0) {
                    retUrl = retUrl.replaceAll("w=" + widthVal, "w=" + iDesiredWith);
                    retUrl = retUrl.replaceAll("h=" + heightVal, "h=" + iDesiredHeight);
                }
            } catch (Exception ex) {
            }
        }
        return retUrl;
    }
}
