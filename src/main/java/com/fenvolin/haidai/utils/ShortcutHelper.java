/*
 * Places a home-screen shortcut to SplashActivity unless a stored flag or launcher check rules it
 * out. addShortcut asks needsShortcut and, if wanted, broadcasts the launcher install action with
 * the app name, a 48 dp icon and the launch intent, then writes the flag false. needsShortcut
 * reads the flag, skips devices of one brand, and otherwise finds the default home app's content
 * provider and queries its favorites table for a row titled with the app name. That provider is
 * found among installed packages that own home activities.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.SplashActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ShortcutHelper {

    public static void addShortcut(Context context) {
        // enforce is false here, so a cleared flag or a provider from the checked launcher package
        // stops the shortcut.
        if (needsShortcut(context, false)) {
            installShortcut(context, createLauncherIntent(context));
        }
    }

    private static void installShortcut(Context mContext, Intent shortcutIntent) {

        Intent addShortCutIntent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");

        addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mContext
                .getResources().getString(R.string.app_name));

        addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // The cast requires app_icon to resolve to a bitmap drawable.
        Bitmap bitmap = ((BitmapDrawable) mContext.getResources().getDrawable(
                R.drawable.app_icon)).getBitmap();
        int size = UiUtils.dpToPx(mContext, 48.0F);
        addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON,
                Bitmap.createScaledBitmap(bitmap, size, size, true));

        addShortCutIntent.putExtra("duplicate", false); // 是否允许重复创建快捷方式
        mContext.sendBroadcast(addShortCutIntent);
        // Cleared right after the broadcast, with no check that the launcher accepted it, so later
        // calls return early.
        PreferenceStore.setBoolean(mContext,
                "should_add_shortcut_key", false);
    }

    /**
     * 获取启动Intent
     */
    private static Intent createLauncherIntent(Context mContext) {
        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        return intent;
    }

    /**
     * 是否需要创建快捷方式
     */
    private static boolean needsShortcut(Context context, boolean enforce) {
        boolean shortcutNeeded = true;

        // The flag defaults to true, so a fresh install passes; next, devices whose brand contains
        // the checked text return false even when enforce is true.
        if (!enforce && !PreferenceStore.getBoolean2(context,
                "should_add_shortcut_key", true)) { // do not force
            shortcutNeeded = false;
        } else if (Build.BRAND.toLowerCase().indexOf("xiaomi") >= 0) {
            return false;
        } else {
            try {
                ProviderInfo provider = findLauncherProvider(context);
                // With no provider found, shortcutNeeded stays true and the shortcut is added
                // without looking for an existing one.
                if (provider != null && !TextUtils.isEmpty(provider.authority)) {
                    if (!enforce && !isNotMiui(provider)) {
                        return false;
                    }

                    // The app name goes between single quotes as a raw SQL fragment for the
                    // launcher's query.
                    String selection = "title='"
                            + context.getResources().getString(
                                    R.string.app_name) + "'";

                    Cursor c = context.getContentResolver().query(
                            Uri.parse("content://" + provider.authority
                                    + "/favorites?notify=true"),
                            new String[] { "title" }, selection, null, null);

                    if (c != null) {
                        // An empty result means no shortcut with this title exists yet, so one is
                        // needed.
                        shortcutNeeded = !c.moveToNext()
                                || c.getCount() <= 0;
                        c.close();

                    }
                }
            } catch (Exception e) {
                // Any failure, such as a provider that refuses the query, falls back to adding the
                // shortcut.
                shortcutNeeded = true;
            }
        }
        return shortcutNeeded;
    }

    private static ProviderInfo findLauncherProvider(Context mContext) {
        String packageName = getHomePackage();
        // Returns null when no default home app is known, otherwise the first provider owned by
        // that package.
        if (!TextUtils.isEmpty(packageName)) {
            List<ProviderInfo> launcherProviderInfos = getLauncherProviders(mContext);
            if ((launcherProviderInfos != null)
                    && (launcherProviderInfos.size() != 0)) {
                for (int i = 0; i < launcherProviderInfos.size(); i++) {
                    if (packageName.equals(launcherProviderInfos.get(i).packageName)) {
                        return launcherProviderInfos.get(i);
                    }
                }
            }
        }

        return null;
    }

    private static List<ProviderInfo> getLauncherProviders(Context mContext) {
        List<ProviderInfo> launcherProviders = null;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> homeApps = queryHomeActivities(mContext, intent);
        if (homeApps != null && homeApps.size() != 0) {
            Set<String> homeAppPackages = new HashSet<String>();
            for (int i = 0; i < homeApps.size(); i++) {
                ActivityInfo activityInfo = homeApps.get(i).activityInfo;
                if (activityInfo != null
                        && !TextUtils.isEmpty(activityInfo.packageName)) {
                    homeAppPackages.add(activityInfo.packageName);
                }
            }
            // Scans every installed package's providers, keeping those owned by any package that
            // answers the home intent; the result is null when no home activity or package is
            // found.
            List<PackageInfo> packageInfos = mContext.getPackageManager()
                    .getInstalledPackages(PackageManager.GET_PROVIDERS);
            if ((packageInfos != null) && (packageInfos.size() != 0)) {
                launcherProviders = new ArrayList<ProviderInfo>();
                for (int i = 0; i < packageInfos.size(); i++) {
                    ProviderInfo[] providerInfos = packageInfos.get(i).providers;
                    if (providerInfos != null && providerInfos.length > 0) {
                        for (ProviderInfo provider : providerInfos) {
                            if (homeAppPackages.contains(provider.packageName)) {
                                launcherProviders.add(provider);
                            }
                        }
                    }
                }
            }
        }

        return launcherProviders;
    }

    /**
     * 获取默认启动器包名
     */
    private static String getHomePackage() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Uses AppUtils.getContext() rather than a passed context, so that must be available.
        ResolveInfo resolveInfo = AppUtils.getContext().getPackageManager()
                .resolveActivity(intent, 0);
        if (resolveInfo == null || resolveInfo.activityInfo == null
                || "android".equals(resolveInfo.activityInfo.packageName)) {// 排除包名为android的解析结果
            return null;
        }
        return resolveInfo.activityInfo.packageName;
    }

    private static List<ResolveInfo> queryHomeActivities(Context mContext, Intent intent) {
        return mContext.getPackageManager()
                .queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
    }

    private static boolean isNotMiui(ProviderInfo provider) {
        // True when the package name is null or lacks the checked prefix.
        if ((provider.packageName == null)
                || (provider.packageName.indexOf("com.miui") == -1)) {
        } else {
            return false;
        }
        return true;
    }
}
