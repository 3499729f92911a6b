/*
 * Tries to load code and resources from a downloaded APK stored in app-private storage, before the
 * application finishes starting. attachBaseContext calls loadDynamicApk and stores its outcome as
 * "dyn_status". getResources later reads that flag to choose between the host resources and the
 * APK's own. Preference keys are suffixed with the APK file's byte length, so each downloaded file
 * has its own state: native libraries are extracted once, a failed load is not retried, and
 * package info is saved once.
 */
package com.fenvolin.haidai.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.FileUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class LoadApkApplication extends Application {

	protected Logger logger = LoggerFactory.getLogger();

	/**
	 * Built at most once, after the first successful load, and served by getResources only while
	 * "dyn_status" is true.
	 */
	private Resources dynamicResources;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so the stored flag already decides getResources for the rest of
		// the process.
		boolean result = false;
		// load dynamic part
		result = this.loadDynamicApk(this);
		PreferenceStore.putBoolean(base, "dyn_status", result);
		logger.debug("check clould environment result：" + result);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// init framework
		initFramework(this);
	}

	/**
	 * Returns false early when the APK file is missing or a previous attempt for a file of this
	 * length failed. A stored "check_" flag defaults to true, so a new file size is always tried.
	 * For example, a failed load of a 12345-byte file stores check_12345 = false, and later
	 * launches skip it until the file size changes.
	 */
	private boolean loadDynamicApk(Context context) {
		File dyanmicApkFile = null;
		boolean result = false;
		try {
			dyanmicApkFile = getDynamicApkFile(context);
			if (dyanmicApkFile == null || !dyanmicApkFile.exists()) {
				return false;
			}

			if (!PreferenceStore.getBoolean(context, "check_"
					+ dyanmicApkFile.length(), true)) {
				return false;
			}

			// prepare dynamic module
			prepareDynamicModule(context);

			// load dynamic part
			DexClassLoader cl = new DexClassLoader(getDynamicApkPath(context),
					getOdexDir(context), getLibDir(context), ClassLoader
							.getSystemClassLoader());
			Class<?> aClass = cl
					.loadClass("com.geili.fenvolin.application.LoadApkProcessor");
			result = DynamicApkLoader.load(context, aClass, getOdexDir(context),
					getLibDir(context), getDynamicApkPath(context),
					getApplicationInfo().sourceDir);

			// Resources are built only after DynamicApkLoader.load reports success.
			if (result && dynamicResources == null) {
				// generate resources
				dynamicResources = DynamicApkLoader.createResources(context,
						getDynamicApkPath(context), aClass);
			}

			// init_<length> is written after this check, so package info is saved only on the
			// first successful attempt for a given file.
			if (result && (!isDynamicInitialized(context))) {
				// save
				savePackageInfo(context);
			}
		} catch (Exception e) {
			logger.debug("attachBaseContext error", e);
		}

		// These writes also run after a caught exception, recording that attempt as done and its
		// outcome as the retry gate.
		PreferenceStore.putBoolean(this, "init_" + dyanmicApkFile.length(), true);
		PreferenceStore.putBoolean(this, "check_" + dyanmicApkFile.length(), result);
		return result;
	}

	@Override
	public Resources getResources() {
		if (!isDynamicEnabled(this))
			return super.getResources();
		if (dynamicResources == null)
			return super.getResources();
		else
			return dynamicResources;
	}

	/**
	 * Synchronized and static, so concurrent callers cannot extract the same libraries twice. The
	 * prepared flag is set only when extraction finishes without an exception, so a failed
	 * extraction is repeated on the next call.
	 */
	public synchronized static void prepareDynamicModule(Context context) {

		File dyanmicApkFile = getDynamicApkFile(context);
		if (dyanmicApkFile == null || !dyanmicApkFile.exists())
			return;
		try {
			if (!PreferenceStore.getBoolean(context,
					"dyn_prepare_" + dyanmicApkFile.length(), false)) {
				extractNativeLibs(context, dyanmicApkFile);
				PreferenceStore.putBoolean(context, "dyn_prepare_"
						+ dyanmicApkFile.length(), true);
			}
		} catch (Exception e) {
			LoggerFactory.getLogger().debug("prepareDynamicModule error", e);
		}

	}

	private static boolean isDynamicInitialized(Context context) {
		File dyanmicApkFile = getDynamicApkFile(context);
		if (dyanmicApkFile == null || !dyanmicApkFile.exists())
			return false;

		return PreferenceStore.getBoolean(context, "init_"
				+ dyanmicApkFile.length(), false);
	}

	/**
	 * Records the APK's package name, version code and name, and an optional build number from its
	 * meta-data, as JSON under "appInfo". Any failure is only logged.
	 */
	private void savePackageInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager()
					.getPackageArchiveInfo(getDynamicApkPath(context),
							PackageManager.GET_META_DATA);
			JSONObject o = new JSONObject();
			o.put("package", info.packageName);
			o.put("versionCode", info.versionCode);
			o.put("versionName", info.versionName);
			String buildNum = info.applicationInfo.metaData == null ? null
					: info.applicationInfo.metaData.getString("KD_BUILD_NUM");
			if (!TextUtils.isEmpty(buildNum))
				o.put("buildNum", buildNum);
			PreferenceStore.setString(context, "appInfo", o.toString());
		} catch (Exception e) {
			logger.debug("savePackageInfo error", e);
		}

	}

	private static void initFramework(Application application) {
		AppUtils.setContext(application);
	}

	private static File getDynamicApkFile(Context context) {
		return new File(getDynamicApkPath(context));
	}

	// copies the .so files under lib/ of the dynamic apk into the lib directory
	private static void extractNativeLibs(Context context, File dyanmicApkFile)
			throws IOException {
		// The ABI folder is dropped: "lib/armeabi/libfoo.so" is written as libfoo.so directly in
		// the lib directory. When several folders hold the same file name, the entry read last
		// wins.
		if (dyanmicApkFile == null || !dyanmicApkFile.exists())
			return;
		ZipInputStream zipInputStream;
		String libDir = getLibDir(context);
		FileUtils.mkdirs(libDir);
		zipInputStream = new ZipInputStream(new BufferedInputStream(
				new FileInputStream(dyanmicApkFile)));
		while (true) {

			ZipEntry zipEntry = zipInputStream.getNextEntry();

			if (zipEntry == null) {
				zipInputStream.close();
				break;
			}

			String entryName = zipEntry.getName();
			if (entryName.startsWith("lib/") && entryName.endsWith(".so")) {
				File libFile = new File(libDir
						+ File.separator
						+ entryName.substring(entryName.lastIndexOf('/')));

				libFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(libFile);
				byte[] buffer = new byte[1024];
				int size = 0;
				// read returns -1 at the end of the current entry, not the whole archive, so each
				// library is copied on its own.
				while (true) {
					size = zipInputStream.read(buffer);
					if (size == -1)
						break;
					fos.write(buffer, 0, size);
				}

				fos.flush();
				fos.close();
			}

			zipInputStream.closeEntry();
		}

		zipInputStream.close();
	}

	private static String getOdexDir(Context context) {
		return context.getDir("dyn_update_odex", Context.MODE_PRIVATE).getAbsolutePath();
	}

	private static String getDynamicApkPath(Context context) {
		// The APK sits in the same private directory used for optimized dex output, under a file
		// name that starts with a dot.
		return getOdexDir(context) + File.separator + ".dyn_update.apk";
	}

	private static String getLibDir(Context context) {
		return context.getDir("dyn_update_lib", Context.MODE_PRIVATE)
				.getAbsolutePath();
	}

	private static boolean isDynamicEnabled(Context context) {
		// Defaults to false, so host resources are used until a load has succeeded.
		return PreferenceStore.getBoolean(context, "dyn_status", false);
	}
}
