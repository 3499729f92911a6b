/*
 * Tracks three one-time hints through SharedPrefsHelper, each of which is shown by default. Its
 * hide method stores false and hides the view. Once false is stored, the matching shouldShow
 * method returns false from then on, because nothing here sets the flag back to true.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;
import android.view.View;

/**
 * 控制指示提示的显示逻辑
 */
public class TipVisibilityHelper {

    public static boolean shouldShowMoreTip(Context context) {
        return SharedPrefsHelper.loadBoolean(context, "show_more_v1", true);
    }

    public static void hideMoreTip(Context context, View moreTip) {
        // Acts only while the flag is still true, so a later call leaves the view's visibility as
        // it is, even if the view was shown again.
        if(shouldShowMoreTip(context)) {
            SharedPrefsHelper.saveBoolean(context, "show_more_v1", false);
            moreTip.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示快捷短语的提示
     * @return
     */
    public static boolean shouldShowQuickMsgTip(Context context) {
        return SharedPrefsHelper.loadBoolean(context, "show_quick_msg", true);
    }

    public static void hideQuickMsgTip(Context context, View tip) {
        if(shouldShowQuickMsgTip(context)) {
            SharedPrefsHelper.saveBoolean(context, "show_quick_msg", false);
            tip.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示推荐商品Tip
     * @return
     */
    public static boolean shouldShowRecommendTip(Context context) {
        return SharedPrefsHelper.loadBoolean(context, "show_recommend_prod", true);
    }

    public static void hideRecommendTip(Context context, View tip) {
        if(shouldShowRecommendTip(context)) {
            SharedPrefsHelper.saveBoolean(context, "show_recommend_prod", false);
            tip.setVisibility(View.GONE);
        }
    }
}
