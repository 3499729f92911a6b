package com.jalnelix.android.lib.ut.bean;

import android.text.TextUtils;

import com.jalnelix.android.lib.ut.UtRegistry;
import com.jalnelix.android.lib.ut.util.DeviceInfoHelper;
import com.jalnelix.android.lib.ut.util.InfoMap;
import com.jalnelix.android.lib.ut.util.IntCompare;

public class UtRecord implements Comparable {

    public int timestamp;
    public String pageName = "";
    public String pageTitle = "";
    public String eventCode = "";
    public String eventLabel = "";
    public String eventValue = "";
    public String referrer = "";
    public String refPage = "";
    public String sessionId = "";
    public String accountId = "";
    public String sequence = "";
    public String userNick = "";
    public String trackId = "";
    public String productId = "";
    public String shopId = "";
    public String itemId = "";
    public String categoryId = "";
    public String extra = "";
    public String sourceTag = "";
    public String traceId = "";
    public String scene = "";


    @Override
    public int compareTo(Object another) {
        return compareByTimestamp((UtRecord) another);
    }

    public String toRecordString() {
        InfoMap infoMap = DeviceInfoHelper.getInfoMap();
        String versionSuffix = UtRegistry.getVersionSuffix();

        String appVersion = infoMap.get("app_version");
        appVersion = !TextUtils.isEmpty(versionSuffix) ? appVersion + versionSuffix : appVersion;
        StringBuilder builder = new StringBuilder();
        builder.append(infoMap.get("protocol_version")) // 0
                .append("\u0001")
                .append(sessionId) // 1
                .append("\u0001")
                .append(infoMap.get("imei")) // 2
                .append("\u0001")
                .append(infoMap.get("imsi")) // 3
                .append("\u0001")
                .append(infoMap.get("brand")) // 4
                .append("\u0001")
                .append(infoMap.get("cpu")) // 5
                .append("\u0001")
                .append(infoMap.get("device_id")) // 6
                .append("\u0001")
                .append(infoMap.get("device_model")) // 7
                .append("\u0001")
                .append(infoMap.get("resolution")) // 8
                .append("\u0001")
                .append(infoMap.get("carrier")) // 9
                .append("\u0001")
                .append(pageName) // 10
                .append("\u0001")
                .append(pageTitle) // 11
                .append("\u0001")
                .append(infoMap.get("channel")) // 12
                .append("\u0001")
                .append(infoMap.get("app_key")) // 13
                .append("\u0001")
                .append(appVersion) // 14
                .append("\u0001")
                .append(userNick) // 15
                .append("\u0001")
                .append(infoMap.get("language")) // 16
                .append("\u0001")
                .append(infoMap.get("os")) // 17
                .append("\u0001")
                .append(infoMap.get("os_version")) // 18
                .append("\u0001")
                .append(infoMap.get("sdk_type")) // 19
                .append("\u0001")
                .append(infoMap.get("sdk_version")) // 20
                .append("\u0001")
                .append(scene)//21
                .append("\u0001")
                .append(trackId) // 22
                .append("\u0001")
                .append(productId) // 23
                .append("\u0001")
                .append(shopId) // 24
                .append("\u0001")
                .append(itemId) // 25
                .append("\u0001")
                .append(categoryId) // 26
                .append("\u0001")
                .append(extra) // 27
                .append("\u0001")
                .append(accountId) // 28
                .append("\u0001")
                .append(sourceTag) // 29
                .append("\u0001")
                .append(traceId) // 30
                .append("\u0001")
                .append(infoMap.get("cuid")) // 31
                .append("\u0001")
                .append(infoMap.get("suid")) // 32
                .append("\u0001")
                .append(refPage) // 33
                .append("\u0001")
                .append(sequence) // 34
                .append("\u0001")
                .append(timestamp) // 35
                .append("\u0001")
                .append(eventCode) // 36
                .append("\u0001")
                .append(eventLabel) // 37
                .append("\u0001")
                .append(eventValue) // 38
                .append("\u0001")
                .append(referrer) // 39
        ;


        return builder.toString().replaceAll("[\n\r]", "");
    }


    public int compareByTimestamp(UtRecord another) {
        return IntCompare.compare(timestamp, another.timestamp);
    }
}
