/*
 * Throttles two background identity refreshes and holds the last known cart count. refreshIfDue
 * writes a timestamp to PreferenceStore on first use and, once checkIntervalMs has passed,
 * requests a visit id when no user id or kduss is stored and loads the guid from config when none
 * is stored. Replies arrive later through callbacks. refreshCartCount asks for the cart count of
 * logged-in users; CartNumCallback writes the reply into cartCount for getCartCount.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalnelix.vap.commonserver.CommonserverService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.qualator.network.vap.core.VapCore;

public class AppStatusChecker {
    private static int checkIntervalMs = 10000;
    /**
     * Shared with CartNumCallback, which overwrites it; stays "0" until a reply arrives.
     */
    static String cartCount = "0";

    public static void refreshIfDue(Context context) {
        long lastCheckTime = PreferenceStore.getLong(context, "lastCheckTime");

        // A stored 0 counts as no earlier check, so the first call only starts the clock.
        if (lastCheckTime == 0) {
            PreferenceStore.setLong(context, "lastCheckTime", System.currentTimeMillis());
            return;
        }

        long timeInterval = System.currentTimeMillis() - lastCheckTime;
        // Example: last check at 1000 and now 8000 gives 7000, under 10000, so nothing runs; at
        // 12000 both fetches are issued.
        if (timeInterval < checkIntervalMs) {
            return;
        }
        fetchUserVisitId(context);
        fetchGuidIfMissing(context);

        PreferenceStore.setLong(context, "lastCheckTime", System.currentTimeMillis());
    }

    public static void fetchUserVisitId(Context context) {
        String userId = AuthorityUtils.getUserId();
        String kduss = AuthorityUtils.getKduss();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(kduss)) {

        } else {
            GlobalBuy.getUserService()
                    .createVisitId(new GlobalBuyRequest(), new UserVisitCallback(context));
        }
    }

    private static void fetchGuidIfMissing(Context context) {
        String guid = AuthorityUtils.getGuid();
        if (TextUtils.isEmpty(guid)) {
            AppConfigCenter.loadConfig("guid", new GuidConfigListener());
        }
    }

    public static void refreshCartCount(Context context) {
        if (AuthorityUtils.isLoggedIn()) {
            CartNumRequest cartNumRequest = new CartNumRequest();
            VapCore.getInstance().getService(CommonserverService.class)
                    .cartCartNum(cartNumRequest, new CartNumCallback(context, context));
        }
    }

    public static String getCartCount() {
        return cartCount;
    }
}
