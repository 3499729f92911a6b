/*
 * Builds popup windows over an activity: a full-screen share dialog, a bottom share sheet, a
 * two-button confirm dialog and a one-button notice whose handle is returned. Each method inflates
 * a layout, dims the activity window to alpha 0.7, attaches click and dismiss listeners holding
 * the popup or activity, and posts the actual show onto the decor view's queue. A null activity
 * makes every method do nothing, the last one returning null.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnelix.live.push.R;

/**
 * 弹框工具
 */
public class DialogUtils {

    /**
     * 展示全屏分享弹框
     *
     * @param activity      Activity
     * @param shareCallback 朋友圈
     */
    public static void showShareDialog(Activity activity, ShareCallback shareCallback, DismissCallback dismissCallback) {
        if (activity != null) {

            View v = LayoutInflater.from(activity).inflate(R.layout.live_push_layout_share_dialog, null);
            // The last argument makes the popup focusable, and MATCH_PARENT in both directions
            // makes it cover the whole window.
            final PopupWindow popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 窗口背景设置为半透明
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Changing alpha on these attributes has no visible effect until setAttributes applies
            // them on the next line.
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

            ImageView imagePYQ = ((ImageView) v.findViewById(R.id.img_share_moment));
            ImageView imageWX = ((ImageView) v.findViewById(R.id.img_share_wechat));
            TextView cancelBtn = ((TextView) v.findViewById(R.id.tv_share_cancel));

            // All three views get listeners holding this popup; the share callback goes to the
            // first image, the dismiss callback to the second.
            imagePYQ.setOnClickListener(new ShareClickListener(shareCallback, popup));
            imageWX.setOnClickListener(new PreDismissClickListener(dismissCallback, popup));
            cancelBtn.setOnClickListener(new DismissClickListener(popup));
            popup.setOnDismissListener(new WindowAlphaResetListener(activity));

            // Showing is deferred through the decor view's message queue instead of happening
            // inside this call.
            activity.getWindow().getDecorView().post(new PopupShowAction(popup, activity));
        }

    }

    /**
     * Bottom-sheet share variant: same dimming and listener wiring as showShareDialog, but sized
     * to its content and anchored at the bottom.
     */
    public static void showShareSheet(Activity activity, ShareCallback shareCallback, DismissCallback dismissCallback) {
        if (activity != null) {

            View v = LayoutInflater.from(activity).inflate(R.layout.live_push_layout_share_dialog2, null);
            final PopupWindow popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background plus outside-touchable lets a touch outside the sheet dismiss it.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            // 窗口背景设置为半透明
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

            ImageView imagePYQ = ((ImageView) v.findViewById(R.id.img_share_moment));
            ImageView imageWX = ((ImageView) v.findViewById(R.id.img_share_wechat));
            TextView cancelBtn = ((TextView) v.findViewById(R.id.tv_share_cancel));

            imagePYQ.setOnClickListener(new ShareDismissClickListener(shareCallback, popup));
            imageWX.setOnClickListener(new PreDismissClickAction(dismissCallback, popup));
            cancelBtn.setOnClickListener(new DismissClickAction(popup));
            popup.setOnDismissListener(new WindowAlphaResetAction(activity));

            activity.getWindow().getDecorView().post(new ShowBottomTask(popup, activity));
        }
    }


    /**
     * 展示通用确认弹框
     *
     * @param activity       Activity
     * @param content        文案内容
     * @param actionCallback 自定义操作
     */
    public static void showNormalDialog(Activity activity, String content, ActionCallback actionCallback) {
        if (activity != null) {
            View v = LayoutInflater.from(activity).inflate(R.layout.live_push_layout_normal_dialog, null);
            final PopupWindow popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 窗口背景设置为半透明
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

            TextView cancel = ((TextView) v.findViewById(R.id.tv_cancel));
            TextView tv = ((TextView) v.findViewById(R.id.tv_content));
            TextView sure = ((TextView) v.findViewById(R.id.tv_sure));

            // Cancel only closes; confirm runs actionCallback then closes, and both paths end in
            // NormalDialogAlphaResetListener restoring alpha 1.
            cancel.setOnClickListener(new CancelClickListener(popup));
            sure.setOnClickListener(new ConfirmClickListener(actionCallback, popup));
            // String.valueOf shows a null content as the text "null" instead of throwing.
            tv.setText(String.valueOf(content));

            popup.setOnDismissListener(new NormalDialogAlphaResetListener(activity));
            // ShowCenterTask centres the popup on the decor view once this posted task runs.
            activity.getWindow().getDecorView().post(new ShowCenterTask(popup, activity));
        }

    }

    /**
     * One-button notice; the popup is returned before the posted PopupShowTask shows it, so
     * isShowing can still be false right after the call. DialogTask keeps the result for
     * LastNoticeTask.
     */
    public static PopupWindow showNormalDialogWithWindow(Activity activity, String content, ActionCallback actionCallback) {
        PopupWindow popup = null;
        if (activity != null) {
            View v = LayoutInflater.from(activity).inflate(R.layout.live_push_layout_normal_dialog2, null);
            popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 窗口背景设置为半透明
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

            TextView tv = ((TextView) v.findViewById(R.id.tv_content));
            TextView sure = ((TextView) v.findViewById(R.id.tv_sure));

            sure.setOnClickListener(new ConfirmDialog2ClickListener(actionCallback, popup));
            tv.setText(String.valueOf(content));

            // Closing through the confirm button or LastNoticeTask both reach this listener,
            // resetting window alpha to 1.
            popup.setOnDismissListener(new NormalDialog2AlphaResetListener(activity));
            activity.getWindow().getDecorView().post(new PopupShowTask(popup, activity));
        }
        return popup;
    }
}
