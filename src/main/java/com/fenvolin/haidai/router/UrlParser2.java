/*
 * Reads link Uris for routing: the path decides which query parameters become Bundle extras and,
 * for the main screen, which tab position to select. parseParams does the mapping and is used by
 * the navigator and by attachParamsFromData. putMainTabPosition adds a tab extra to intents whose
 * data path matches a main tab.
 */
package com.fenvolin.haidai.router;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class UrlParser2 {

    /**
     * For a screen opened by a link: puts the link's parameters and, for the main tabs, the tab
     * position into the intent's extras.
     */
    public static void parse(Intent intent) {
        attachParamsFromData(intent);
        putMainTabPosition(intent);
    }

    /**
     * Throws for a null or empty url; returns null when the parameter is absent.
     */
    public static String getQueryParam(String url, String query) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("UrlRouterParser : url can not be null!");
        }
        Uri uri = Uri.parse(url);
        String param=uri.getQueryParameter(query);
        Log.e("VGate","url: "+url+": query: "+query+"->param :"+param);
        return param;
    }

    /**
     * True only when at least one activity that accepts the default category matches; a null
     * context or intent gives false.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        boolean resolvable = false;
        if (context != null && intent != null) {
            int flags = PackageManager.MATCH_DEFAULT_ONLY;
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent,flags);
            int intentFilterSize = infoList.size();
            if (intentFilterSize > 0) {
                resolvable = true;
            }
        }
        return resolvable;
    }

    /**
     * Merges the parsed parameters into the intent's existing extras, replacing keys of the same
     * name; an intent without data is left unchanged.
     */
    public static void attachParamsFromData(Intent intent) {

        if (intent != null && intent.getData() != null) {

            Uri jumpUrl = intent.getData(); // 获取来至其他界面的参数
            Log.e("UrlRouter", "jumpUrl:" + jumpUrl.toString());
            intent.putExtras(parseParams(jumpUrl));
        }
    }

    /**
     * Always returns a Bundle, which is empty for a null Uri, an empty path or an unknown path.
     * Several paths accept id with a second parameter name as a fallback; e.g.
     * /goods_detail?itemId=42 gives productID "42".
     */
    public static Bundle parseParams(Uri uri) {
        Bundle bundle = new Bundle();
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            // Paths are compared exactly, so a trailing slash or a different letter case matches
            // no case.
            switch (uri.getPath()) {
                case "/goods_detail":
                case "/details/index.html":
                    String proid = getQueryParam(uri.toString(), "id");
                    // Falls back only when id is missing, so /goods_detail?id=&itemId=7 keeps the
                    // empty id rather than 7.
                    if (proid == null) {
                        proid = getQueryParam(uri.toString(), "itemId");
                    }
                    bundle.putString("productID", proid);
                    break;

                case "/shop_detail":
                case "/shop/index.html":
                    String sellerid = getQueryParam(uri.toString(), "id");
                    if (sellerid == null) {
                        sellerid = getQueryParam(uri.toString(), "shopId");
                    }
                    bundle.putString("sellerID", sellerid);
                    break;

                case "/shop_dynamic":
                    bundle.putString("sellerID", getQueryParam(uri.toString(), "shopId"));
                    break;

                case "/live_detail":
                case "/shoppinglive-single/index.html":
                    String id = getQueryParam(uri.toString(), "id");
                    // Unlike the other cases, an empty id also falls back here, so
                    // /live_detail?id=&liveId=7 gives id "7".
                    if (TextUtils.isEmpty(id)) {
                        id = getQueryParam(uri.toString(), "liveId");
                    }
                    bundle.putString("id", id);
                    break;

                case "/topic_detail":
                case "/theme/index.html":
                    String topicid = getQueryParam(uri.toString(), "id");
                    if (topicid == null) {
                        topicid = getQueryParam(uri.toString(), "topicId");
                    }
                    bundle.putString("topic_id", topicid);
                    break;

                case "/topic_dynamic":
                    bundle.putString("topic_id", getQueryParam(uri.toString(), "topicId"));
                    break;

                // Category and brand links both fill the generic id and title keys.
                case "/category":
                case "/list/list-category.html":
                    String categoryId = getQueryParam(uri.toString(), "categoryId");
                    String title = getQueryParam(uri.toString(), "categoryName");
                    bundle.putString("id", categoryId);
                    bundle.putString("title", title);
                    break;

                case "/brand_list":
                    String brandid = getQueryParam(uri.toString(), "brandId");
                    String brandname = getQueryParam(uri.toString(), "brandName");
                    bundle.putString("id", brandid);
                    bundle.putString("title", brandname);
                    break;

                case "/dynamic_detail":
                    bundle.putString("dynamic_id", getQueryParam(uri.toString(), "dynamicId"));
                    break;

                case "/wanted_detail":
                    bundle.putString("qiugou_id", getQueryParam(uri.toString(), "wantedId"));
                    break;
                // The target address arrives already decoded by getQueryParameter and is stored
                // under url.
                case "/webView":
                    bundle.putString("url", getQueryParam(uri.toString(), "url"));
                    break;

                case "/search_result":
                    bundle.putString("query", getQueryParam(uri.toString(), "value"));
                    break;


                case "/comments/index.html":
                    bundle.putString("item_id", getQueryParam(uri.toString(), "id"));
                    break;

                default:
                    break;
            }

        }



        return bundle;
    }

    // 以MainTab 为基准
    public static void putMainTabPosition(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri jumpUrl = intent.getData();
            if (jumpUrl != null && !TextUtils.isEmpty(jumpUrl.getPath())) {
                switch (jumpUrl.getPath()) {
                    case "/home":
                    case "/list/index.html":
                        intent.putExtra("main_tab_position", "1");
                        break;
                    case "/live_main":
                        intent.putExtra("main_tab_position", "2");
                        break;
                    case "/dynamic_all_list":
                        intent.putExtra("main_tab_position", "3");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
