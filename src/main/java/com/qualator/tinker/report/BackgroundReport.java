/*
 * Default report whose background run only logs the app and patch values through the getters,
 * which fill in defaults for missing ones.
 */
package com.qualator.tinker.report;

import com.qualator.tinker.TinkerLog;

final class BackgroundReport extends BasePatchReport {
    @Override
    public void commitInBackground() {
        TinkerLog.logError("[commitBackground]");
        TinkerLog.logError("[appId]" + getAppId() + "[appVersion]" + getAppVersion());
        TinkerLog.logError("[patchResult]" + getPatchResult() + "[patchVersion]" + getPatchVersion() + "[failReason]" + getFailReason());
    }
}
