package com.fenvolin.haidai.application;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.geili.fenvolin.flurry.android.FlurryAgent;
import com.geili.fenvolin.util.SafeConfig;
import com.fenvolin.compat.BaseApplication;
import com.fenvolin.haidai.helper.StartupHelper;
import com.fenvolin.haidai.util.AppConfig;
import com.fenvolin.haidai.util.CommonUtil;
import com.fenvolin.lib.config.OnlineConfig;
import com.fenvolin.lib.daemon.DaemonManager;
import com.fenvolin.lib.env.EnvManager;
import com.fenvolin.lib.gtpush.GetuiPushAdapter;
import com.fenvolin.lib.im.client.IMClient;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.mipush.MiPushChannel;
import com.fenvolin.lib.push.PushManager;
import com.fenvolin.lib.report.ReportConfig;
import com.fenvolin.lib.report.ReportHandler;
import com.fenvolin.lib.report.Reporter;
import com.fenvolin.lib.splash.SplashHelper;
import com.jalnelix.wdupdate.lib.UpdateManager;
import com.fenvolin.lib.xgpush.XGPushChannel;
import com.fenvolin.net.NetworkConfig;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.qualator.wdimage.imagelib.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GeiLiApplication extends BaseApplication {

    @Override
    public boolean isCompatEnabled() {
        return true;
    }

    @Override
    public void onCreate() {
        CommonUtil.init(this);
        super.onCreate();

        // update
        UpdateManager.setDebug(AppConfig.isDebug());
        SafeConfig.init(240847899);

        // logger
        LogConfig.setEnabled(AppConfig.isLogEnabled());

        NetworkConfig.init(new NetworkConfigProvider(this));
        IMClient.init(this);

        // init image lib
        Boolean useWebp = new Boolean(OnlineConfig.getValue(this, "img_format",
                "webp"));
        Boolean urlFormat = new Boolean(OnlineConfig.getValue(this, "img_format",
                "resize"));
        Log.e("webpFlag:" + useWebp, "urlFormatFlag:" + urlFormat);

        ImageConfig builder = ImageConfig.newBuilder()
                .setDebug(AppConfig.isDebug()).setBizName("haidai")
                .setFormat(useWebp ? "webp" : null)
                .setUrlFormatEnabled(urlFormat).build();
        ImageLoader.getInstance().init(this, builder);

        // statistics
        FlurryAgent.setReportLocation(false);
        FlurryAgent.setCaptureUncaughtExceptions(false);

        // push
        List loginListener = new ArrayList();
        loginListener.add(new XGPushChannel());
        loginListener.add(new MiPushChannel());
        loginListener.add(new GetuiPushAdapter());
        PushManager.setDebug(AppConfig.isDebug());
        PushManager.getInstance(this).register(loginListener, new PushCallback(this));

        ReportConfig.setEnabled(false);
        Reporter.setHandler(new ReportHandler(this));
        DaemonManager.start(this);
        EnvManager.getInstance().setDebug(AppConfig.isDebug() ? true : AppConfig.isTestEnv());

        OnlineConfig.setDebug(AppConfig.isDebug());
        OnlineConfig.init(this, new OnlineConfigListener(this));

        SplashHelper.setDebug(AppConfig.isDebug());
        SplashHelper.setEnabled(true);
        SplashHelper.init(this);

        StartupHelper.init(this);

        if (AppConfig.isLogEnabled()) {
            if (Build.VERSION.SDK_INT >= 9) {
                StrictMode
                        .setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                                .detectAll().penaltyLog().build()); // 设置ThreadPolicy
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                        .detectAll().penaltyLog().build());
            }
        }
    }
}
