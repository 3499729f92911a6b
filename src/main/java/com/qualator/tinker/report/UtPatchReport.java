/*
 * Passes the patch outcome to the WDUT library from the report's background run. On success it
 * first registers the version with a .p prefix, so version 7 becomes .p7. Every run then commits
 * one event on the Tinker page with the version, the result as text and the fail reason.
 */
package com.qualator.tinker.report;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.EventBuilder;
import com.qualator.tinker.TinkerLog;

public class UtPatchReport extends BasePatchReport {

    @Override
    public void commitInBackground() {
        TinkerLog.logError("[commitBackground]");
        boolean patchResult = getPatchResult();
        String patchVersion = getPatchVersion();
        if (patchResult) {
            WDUT.addPatchVersion(String.format(".p%s", patchVersion));
            TinkerLog.logError("[add PatchVersion]" + patchVersion);
        }
        EventBuilder builder = new EventBuilder();
        builder.setPageName("Tinker")
                .setEventType(1011)
                .setEventName(patchVersion)
                .setArg1(String.valueOf(patchResult))
                .setArg2(getFailReason());
        WDUT.commitEvent(builder);
    }
}
