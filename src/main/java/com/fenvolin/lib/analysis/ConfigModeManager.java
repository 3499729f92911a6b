/*
 * Runs a configuration mode drawn over the foreground activity's window. setForegroundActivity
 * adds a floating controller button to the decor root view, and tapping it toggles a full-screen
 * marker layer placed just beneath the button. A long press on a marked element fetches that
 * element's description on a background task, shows an edit dialog, and uploads the submitted text
 * together with the static credentials. Both network paths stop without sending a request when the
 * network is down or the credentials are empty, and failures appear as toasts.
 * removeForegroundActivity detaches the added views and drops the references to the activity.
 */
package com.fenvolin.lib.analysis;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.net.request.AbsResponseCallback;
import com.fenvolin.lib.analysis.request.BaseAnalysisRequest$ResponseCallback;
import com.fenvolin.lib.analysis.request.DefineConfigEventRequest;
import com.fenvolin.lib.analysis.request.GetMatterDescRequest;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.analysis.view.ConfigEditDialog;
import com.fenvolin.lib.analysis.view.ControllerView;
import com.fenvolin.lib.analysis.view.MarkerLayerFrameView;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.LocationInfo;
import com.fenvolin.lib.util.TaskRunner;

import java.util.HashMap;
import java.util.Map;

public class ConfigModeManager {

    static final Logger logger = CommonUtil.getDefaultLogger();

    /**
     * Public static credentials shared by all instances. Both must be non-empty or neither request
     * is sent, though only the upload includes them.
     */
    public static String mConfigUserName = null;
    public static String mConfigPassword = null;

    /**
     * foregroundActivity and mRootView describe the current window; removeForegroundActivity
     * clears them only when it is given that same activity.
     */
    Activity foregroundActivity;
    Context mContext;
    private ViewGroup mRootView;
    /**
     * Not null exactly while the marker layer is shown; the controller click uses it to choose
     * between removing and creating the layer.
     */
    MarkerLayerFrameView mMarkerLayerFrameView;

    public ConfigModeManager(Context context) {
        // Holds the application context so the manager does not keep an activity alive; failure
        // toasts use it.
        mContext = context.getApplicationContext();
    }

    /**
     * Each call adds a new controller button, so pair every call with removeForegroundActivity for
     * that activity to avoid stacked buttons.
     */
    public void setForegroundActivity(Activity activity) {
        this.foregroundActivity = activity;
        initControllerButton();
    }

    /**
     * Removes every MarkerLayerFrameView and ControllerView child of the decor root, including
     * ones this manager did not add.
     */
    public void removeForegroundActivity(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        // 从后往前遍历，删除子View时不会跳过后面的View
        for (int i = rootView.getChildCount() - 1; i >= 0; i--) {
            View v = rootView.getChildAt(i);
            if (v instanceof MarkerLayerFrameView || v instanceof ControllerView) {
                if (v == mMarkerLayerFrameView) {
                    mMarkerLayerFrameView = null;
                }
                rootView.removeView(v);
            }
        }
        // A late removal for a previous activity leaves the references to the newer foreground
        // activity intact.
        if (foregroundActivity == activity) {
            foregroundActivity = null;
            mRootView = null;
        }
    }

    /**
     * Posting to the main looper lets code running on TaskRunner threads show toasts, which need a
     * thread with a Looper.
     */
    private static void showToastOnMain(final Context context, final CharSequence text, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }

    private void initControllerButton() {
        // Requires foregroundActivity to be set; setForegroundActivity assigns it just before
        // calling this.
        mRootView = (ViewGroup) foregroundActivity.getWindow().getDecorView().getRootView();
        ControllerView controllerBtn = new ControllerView(mContext);
        mRootView.addView(controllerBtn);
        controllerBtn.setControllerClickListener(new ControllerView.ControllerClickListener() {
            @Override
            public void onClick(View v) {
                if (mMarkerLayerFrameView != null) {
                    removeViewUpper();
                } else {
                    createViewUpper2Activity();
                }
            }
        });
    }

    final void createViewUpper2Activity() {
        if (foregroundActivity == null) return;

        // The layer receives the root view as well as the activity.
        mMarkerLayerFrameView = new MarkerLayerFrameView(foregroundActivity, mRootView);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //减１是为了显示在controllerView这层下面，不会遮挡住功能操作按钮
        mRootView.addView(mMarkerLayerFrameView, mRootView.getChildCount() - 1, lp);
        // The long-pressed element's id starts the description request, with the activity as the
        // context for the dialog.
        mMarkerLayerFrameView.setFrameViewOnLongClickListener(new MarkerLayerFrameView.FrameViewOnLongClickListener() {
            @Override
            public void onLongClick(String spmId) {
                logger.e("长按 " + spmId);
                doRequestDesc(foregroundActivity, spmId);
            }
        });
        // Short taps on marked elements do nothing.
        mMarkerLayerFrameView.setFrameViewOnclickListener(new MarkerLayerFrameView.FrameViewOnclickListener() {
            @Override
            public void onClick(String spmId) {
            }
        });
    }

    /**
     * Clearing the field makes the next controller tap build a fresh layer instead of reusing this
     * one.
     */
    final void removeViewUpper() {
        if (mMarkerLayerFrameView != null) {
            mMarkerLayerFrameView.unDetachFromWindow();
            mMarkerLayerFrameView = null;
        }
    }

    /**
     * 获取已定义接口的说明信息
     */
    final void doRequestDesc(final Context context, final String spmId) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // Any Throwable raised while building or sending the request is logged and
                // reported with a toast.
                try {
                    logger.d("doRequestDesc");
                    if (!ContextHolder.isNetworkAvailable(ContextHolder.appContext)) {
                        showToastOnMain(context, "无网络", Toast.LENGTH_LONG);
                        return;
                    }
                    if (TextUtils.isEmpty(mConfigUserName) || TextUtils.isEmpty(mConfigPassword)) {
                        return;
                    }
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", spmId);
                    params.put("appKey", LocationInfo.getAppKey());
                    new GetMatterDescRequest(params, new BaseAnalysisRequest$ResponseCallback<GetMatterDescRequest.MatterDescInfo>() {
                        @Override
                        public void onSuccess(final GetMatterDescRequest.MatterDescInfo info) {
                            ConfigEditDialog dialog = new ConfigEditDialog(context, spmId,
                                    info.lastModifyUser, info.des);
                            dialog.setButtonClickCallback(new ConfigEditDialog.ConfigDialogCallBack() {
                                @Override
                                public void submit(String text) {
                                    // Empty input shows a toast and sends nothing; any other text
                                    // is uploaded on a new background task.
                                    if (!TextUtils.isEmpty(text)) {
                                        doUploadConfigRequest(spmId, text);
                                    } else {
                                        Toast.makeText(context, "输入为空", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            dialog.show();
                        }

                        @Override
                        public void onFail(AbsResponseCallback.ErrorEntity error) {
                            // Uses the application context, not the activity passed in.
                            Toast.makeText(mContext, "请求配置信息失败", Toast.LENGTH_LONG).show();
                            logger.d("onFailure " + error.error.getErrorMessage());
                        }
                    }).execute();
                } catch (Throwable e) {
                    logger.e("doRequestDesc failed: " + e);
                    showToastOnMain(mContext, "请求配置信息失败", Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Unlike doRequestDesc, it returns without any toast when the network is unavailable. It sends
     * the element id, the new description, the app key and both credentials.
     */
    final void doUploadConfigRequest(final String spmId, final String configMsg) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.d("doUploadConfigRequest");
                    if (!ContextHolder.isNetworkAvailable(ContextHolder.appContext)) {
                        return;
                    }
                    if (TextUtils.isEmpty(mConfigUserName) || TextUtils.isEmpty(mConfigPassword)) {
                        return;
                    }
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", spmId);
                    params.put("des", configMsg);
                    params.put("appKey", LocationInfo.getAppKey());
                    params.put("user", mConfigUserName);
                    params.put("password", mConfigPassword);
                    new DefineConfigEventRequest(params, new BaseAnalysisRequest$ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object info) {
                            logger.d("success " + info.toString());
                            Toast.makeText(ContextHolder.appContext, "add desc: " + configMsg + "success", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFail(AbsResponseCallback.ErrorEntity errorEntity) {
                            logger.d("onFailure " + errorEntity.error.getErrorMessage());
                            Toast.makeText(ContextHolder.appContext, "add desc: " + configMsg + "failure " + "error: " + errorEntity.error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }).execute();
                } catch (Throwable e) {
                    logger.e("doUploadConfigRequest failed: " + e);
                    // Posted through the main looper because this catch runs on the TaskRunner
                    // thread.
                    showToastOnMain(ContextHolder.appContext, "add desc: " + configMsg + "failure", Toast.LENGTH_LONG);
                }
            }
        });
    }
}
