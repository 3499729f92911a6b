/*
 * Collects device and app attributes into a shared static InfoMap that UtRecord reads when it
 * builds a record string. init starts an InfoLoader thread when the map is empty, and the loader
 * calls loadInfo, which fills the keys under the class lock. loadInfo then asks UtRegistry for the
 * device id, passing a DeviceIdListener. That listener adds cuid and suid and sets the volatile
 * ready flag. getInfoMap spins until the flag is true, so callers rely on init having run first.
 */
package com.jalnelix.android.lib.ut.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.geili.fenvolin.util.SafeUtil;
import com.jalnelix.android.lib.ut.R;
import com.jalnelix.android.lib.ut.StatConfiguration;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.UtRegistry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class DeviceInfoHelper {

    /**
     * 收集设备信息缓存
     * 指定包装类型的InfoMap
     */
    static final InfoMap infoMap = new InfoMap();

    /**
     * 设备信息加载状况
     * 用于保证获取设备信息的线程安全
     */
    static volatile boolean ready = false;


    /**
     * Asks PackageManager whether this app's own package holds the permission; the telephony
     * getters below use it as a guard.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        return PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(permission, packageName);
    }

    /**
     * 获取操作系统
     */
    static String getOs() {
        return "Android";
    }

    /**
     * 获取手机系统版本
     */
    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机品牌
     */
    static String getBrand() {
        return Build.BRAND; // 品牌
    }

    /**
     * 获取处理器信息
     */
    static String getCpu() {
        return Build.CPU_ABI;
    }

    /**
     * 获取型号
     */
    static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取IMEI
     *
     * @param context 上下文对象
     */
    static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            // Without READ_PHONE_STATE the id stays empty; a SecurityException or other error from
            // the telephony call is logged and also leaves it empty.
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            WDUT.logger.error(e.getMessage(), e);
        }
        // Telephony getters may return null, which is normalized so the caller gets an empty
        // string instead.
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * 获取设备分辨率
     *
     * @param context 上下文
     * @return 分辨率(像素*像素)
     */
    static String getResolution(Context context) {
        String resolution = "";
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Pixel size as width*height; for example, a 1080 by 1920 display gives "1080*1920".
            // Any Throwable leaves the string empty.
            resolution = width + "*" + height;
        } catch (Throwable e) {
            WDUT.logger.error(e.getMessage(), e);
        }
        return resolution;
    }

    /**
     * 获取运营商信息
     */
    static String getCarrier(Context context) {
        String carrier = null;
        try {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                carrier = telephonyManager.getNetworkOperatorName();
            }
        } catch (Exception e) {
            WDUT.logger.error(e.getMessage(), e);
        }
        // Same null handling as the other telephony getters: no permission or a failure gives an
        // empty carrier name.
        if (carrier == null) {
            carrier = "";
        }
        return carrier;
    }

    /**
     * 获取设置语言信息
     * 查询返回
     * @return 语言信息
     */
    static String getLanguage() {
        Locale locale = Locale.getDefault();
        // Language code only, such as "en", with no country part.
        return locale.getLanguage();
    }

    /**
     * 获取应用版本号
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            WDUT.logger.error(e.getMessage(), e);
        }
        // versionName can be null, and a missing package leaves the empty default.
        if (versionName == null) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * 获取手机IMEI
     */
    static String getImei(Context context) {
        String imei = "";
        try {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            WDUT.logger.error(e.getMessage(), e);
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    /**
     * 获取AppKey
     * @param context 不需要参数
     */
    static String getAppKey(Context context) {
        String result = null;
        StatConfiguration config = WDUT.getStatConfiguration();
        // The context is unused; without a StatConfiguration from WDUT the result is null rather
        // than empty.
        if (config != null) {
            result = config.appKey;
        }
        return result;
    }

    /**
     * 获取IMSI
     */
    static String getImsi(Context context) {
        String imsi = "";
        try {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imsi = telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {
            WDUT.logger.error(e.getMessage(), e);
        }
        // Same normalization for the subscriber id, which is also empty without READ_PHONE_STATE.
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    /**
     * 获取channel
     *
     * @param context 上下文
     * @return channel String 读取返回
     */
    static final String getChannel(Context context) {
        InputStream inputStream = null;
        ByteArrayOutputStream os = null;
        JarFile jarFile = null;
        try {
            // Opens the installed APK as a jar and scans its entries for META-INF/channel.data; if
            // the entry is missing or opening fails, inputStream stays null.
            jarFile = new JarFile(context.getPackageCodePath());
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().equals("META-INF/channel.data")) {
                    inputStream = jarFile.getInputStream(entry);
                    break;
                }
            }
        } catch (Exception e) {
            // 读取失败时使用meta-data中的渠道
        }
        String channel;
        try {
            // Returning here still runs the finally block, which closes the jar file.
            if (inputStream == null) {
                channel = getChannelFromMetaData(context);
                return channel;
            }
            os = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = inputStream.read(buff)) != -1) {
                os.write(buff, 0, len);
            }
            // ISO-8859-1 maps each byte to one char and back, so string searches work on the raw
            // bytes and getBytes below recovers them unchanged.
            String encryptRequestData = new String(os.toByteArray(), "ISO-8859-1");
            byte[] startIdentify = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02, 0x01, 0x43, 0x4B, 0x00, 0x01};
            byte[] endIdentify = new byte[]{0x04, 0x03, 0x43, 0x4B};
            String startIdStr = new String(startIdentify, "ISO-8859-1");
            // The payload lies between the first start marker and the last end marker, and the
            // slice begins just after the start marker.
            int start = encryptRequestData.indexOf(startIdStr);
            int end = encryptRequestData.lastIndexOf(new String(endIdentify, "ISO-8859-1"));
            // If the end marker is absent, lastIndexOf gives -1, which is below any begin index,
            // so substring throws and the catch falls back to manifest metadata. For example, with
            // neither marker present, start -1 gives a begin index of 13 and end -1, so substring
            // throws.
            String encodeStr = encryptRequestData.substring(start + startIdStr.length(), end);
            byte[] encodeBytes = encodeStr.getBytes("ISO-8859-1");
            // The decrypted bytes are turned into text with the platform default charset.
            String info = new String(SafeUtil.decryptRequestData(context, encodeBytes, "3.0.1"));
            channel = info;
        } catch (Exception e) {
            WDUT.logger.error(e.getMessage(), e);
            channel = getChannelFromMetaData(context);

        } finally {
            // Close failures are ignored, so they cannot replace the channel already chosen.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
            }
            try {
                if (jarFile != null) {
                    jarFile.close();
                }
            } catch (Exception e) {
            }
        }
        return channel;
    }

    /**
     * 获取渠道名称
     *
     * @return 渠道名称
     */
    static final String getChannelFromMetaData(Context context) {
        String channel = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            Bundle metaData = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle makes this throw, and the error is logged; a missing or
            // empty KD_CHANNEL value also falls through.
            channel = metaData.getString("KD_CHANNEL");
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } catch (Exception e) {
            WDUT.logger.error(e.getMessage(), e);
        }
        // Fallback whenever no non-empty KD_CHANNEL value was found.
        return "default_channel";
    }

    /**
     * 获取当前SDK版本
     *
     * @return SDK版本
     */
    static final String getSdkVersion(Context context) {
        String version = "0.0.2";  // 默认值

        try {
            // Reads the version string resource; "0.0.2" is kept only if the lookup throws.
            version = context.getString(R.string.wdut_version);
        } catch (Exception e) {
            WDUT.logger.error(e.getMessage(), e);
        }

        return version;
    }


    /**
     * 获取设备信息
     *
     * @param context 上下文对象
     */
    public static synchronized void init(Context context) {
        // The check runs under the class lock, but the loader runs later, so calls made before it
        // fills the map each start a thread. loadInfo repeats the emptiness check under the same
        // lock before it fills anything.
        if (infoMap.isEmpty()) {
            // 使用单独线程来初始化设备信息
            new InfoLoader(context).start();
        }
    }

    /**
     * 加载获取设备信息，保证线程安全
     *
     * @param context 上下文，用于获取设备信息
     */
    static synchronized void loadInfo(Context context) {
        // Holding the class lock for the whole fill also blocks init, since both are static
        // synchronized methods.
        if (infoMap.isEmpty()) {
            // Keys match the names UtRecord.toRecordString reads from the map; cuid and suid are
            // added later by DeviceIdListener.
            infoMap.putInfo("app_key", getAppKey(context));
            infoMap.putInfo("app_version", getAppVersion(context));
            infoMap.putInfo("brand", getBrand());   // 品牌
            infoMap.putInfo("carrier", getCarrier(context));   // 手机蜂窝信息

            infoMap.putInfo("channel", getChannel(context));   // 渠道
            infoMap.putInfo("cpu", getCpu());   // 处理器
            infoMap.putInfo("device_id", getDeviceId(context));   // 客户端唯一设备ID
            infoMap.putInfo("device_model", getModel());
            infoMap.putInfo("imei", getImei(context));
            infoMap.putInfo("imsi", getImsi(context));
            infoMap.putInfo("language", getLanguage());
            infoMap.putInfo("os", getOs());   // 手机操作系统
            infoMap.putInfo("os_version", getOsVersion());   // 操作系统版本
            // The protocol version is a fixed value, separate from the resource-based value
            // returned by getSdkVersion.
            infoMap.putInfo("protocol_version", "0.0.2");
            infoMap.putInfo("resolution", getResolution(context));   // 高宽分辨率

            infoMap.putInfo("sdk_type", "hz");
            // The device-id request that follows comes after every other put, so when its listener
            // sets ready the map already holds all of these keys.
            infoMap.putInfo("sdk_version", getSdkVersion(context));

            //刷新deviceId
            UtRegistry.fetchDeviceId(context, new DeviceIdListener());

        }
    }

    public static InfoMap getInfoMap() {
        // Spins without sleeping on the volatile ready flag, so the calling thread blocks until
        // DeviceIdListener has run.
        while (!ready) {

        }
        return infoMap;
    }
}
