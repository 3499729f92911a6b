/*
 * Clears the DNS caches and starts a reload when the value from AppIdProvider changes while a
 * network is connected. onReceive handles connectivity broadcasts and keeps the last value in a
 * static field. The first broadcast only records that value; later ones refresh the provider and
 * compare against it. A change leads to clearCacheAndRefresh.
 */
package com.qualator.httpdns.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.qualator.httpdns.cache.DnsCache;
import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.util.DnsLog;
import com.qualator.httpdns.provider.AppIdProvider;

/**
 * 监听网络状态的广播，如果网络出现切换就清空缓存
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    // 记录最后一次网络状态和SP的存储
    private static String lastNetworkState = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (context == null) {
                return;
            }
            String action = intent.getAction();
            if (!TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }
            // Static, so the value outlives each receiver instance; null means no broadcast has
            // been handled yet.
            if (lastNetworkState == null) {
                //第一次获取到网络状态
                lastNetworkState = AppIdProvider.getInstance(context).getAppId();
                DnsLog.log("[NetworkStateReceiver]=>onReceive()=>current sp and network => "+lastNetworkState);
            } else {
                //根据sp计算当前状态，同之前记录的状态比较
                AppIdProvider.getInstance(context).refresh();
                String newNetworkState = AppIdProvider.getInstance(context).getAppId();
                // The stored value advances only when a clear happens, so a change seen offline is
                // retried. Example: last is "A", an offline broadcast reads "B" and is ignored,
                // and the next online broadcast still sees "B" differ from "A" and clears. A null
                // reading is ignored.
                if (newNetworkState != null && !newNetworkState.equals(lastNetworkState) && isNetworkConnected(context)) {
                    DnsLog.log("[NetworkStateReceiver]=>onReceive()=>sp or network changed ,now clean all cache and refresh cache => "+lastNetworkState);
                    lastNetworkState = newNetworkState;
                    clearCacheAndRefresh();
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null intent, is printed rather than thrown.
            e.printStackTrace();
        }
    }

    /**
     * 是否有网络连接。
     */
    public boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // False when there is no active network, when it is not connected, or when any
            // exception occurs during the lookup.
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 清空缓存并重新刷新缓存
     */
    public void clearCacheAndRefresh() {
        CoreDNS.getInstance().clearDnsServerCache();
        DnsCache dnsCache = CoreDNS.getInstance().getDomainCache();
        if (dnsCache != null) {
            dnsCache.clear();
        }
        // Preload runs after both clears so that what it loads is not wiped.
        CoreDNS.getInstance().preLoadAll();
    }

}
