/*
 * Central access point for the globalbuy service interfaces, plus a debug logger. Each getter asks
 * the shared VapCore instance for the implementation of one interface by its Class and returns it;
 * this class holds no caching or state of its own. Logging through e is gated on the environment
 * check.
 */
package com.jalnelix.vap.globalbuy;

import android.util.Log;

import com.fenvolin.haidai.utils.EnvUtils;
import com.qualator.network.vap.core.VapCore;

import java.io.Serializable;

/**
 * Implements Serializable even though it has only static members, so instances carry no state.
 */
public class GlobalBuy implements Serializable {
    public static final String TAG = "GlobalBuy";

    /**
     * Writes the message at error level under TAG only when EnvUtils.isDaily() is true. In any
     * other environment the message is dropped without output.
     */
    public static void e(String message) {
        if (EnvUtils.isDaily()) {
            Log.e(TAG, message);
        }
    }

    public static ShopApi getShopService() {
        return VapCore.getInstance().getService(ShopApi.class);
    }

    public static ItemApi getProductService() {
        return VapCore.getInstance().getService(ItemApi.class);
    }

    /**
     * Method names and returned types differ here: getExpectBuyService returns PurchaseService,
     * getProductService returns ItemApi, and getPageHomeService returns HomePageService.
     */
    public static PurchaseService getExpectBuyService() {
        return VapCore.getInstance().getService(PurchaseService.class);
    }

    public static SearchApi getSearchService() {
        return VapCore.getInstance().getService(SearchApi.class);
    }

    public static ThemeApi getThemeService() {
        return VapCore.getInstance().getService(ThemeApi.class);
    }

    public static SystemApi getSystemService() {
        return VapCore.getInstance().getService(SystemApi.class);
    }

    public static IMService getIMService() {
        return VapCore.getInstance().getService(IMService.class);
    }

    public static OrderService getOrderService() {
        return VapCore.getInstance().getService(OrderService.class);
    }

    public static TopicApi getTopicTagService() {
        return VapCore.getInstance().getService(TopicApi.class);
    }

    public static HomePageService getPageHomeService() {
        return VapCore.getInstance().getService(HomePageService.class);
    }

    public static DynamicService getDynamicService() {
        return VapCore.getInstance().getService(DynamicService.class);
    }

    public static DynamicCommentService getDynamicCommentService() {
        return VapCore.getInstance().getService(DynamicCommentService.class);
    }

    public static CouponService getCouponService() {
        return VapCore.getInstance().getService(CouponService.class);
    }

    public static UserApi getUserService() {
        return VapCore.getInstance().getService(UserApi.class);
    }

    public static LiveService getLiveService() {
        return VapCore.getInstance().getService(LiveService.class);
    }

    public static NewsService getNewsService() {
        return VapCore.getInstance().getService(NewsService.class);
    }

    public static CollectService getCollectService() {
        return VapCore.getInstance().getService(CollectService.class);
    }
}
