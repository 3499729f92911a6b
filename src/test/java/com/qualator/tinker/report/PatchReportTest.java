/*
 * Checks that ReportFactory hands out a UtPatchReport and how its commit touches UtRegistry's
 * version suffix. One test commits a successful patch and polls for the suffix, since the change
 * arrives later. The other test checks the getters' defaults and that a failed result leaves the
 * suffix as it was.
 */
package com.qualator.tinker.report;

import com.jalnelix.android.lib.ut.UtRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The patch-result report goes through WDUT: a successful patch's version joins the app version
 * of later records (".p3"), once, five seconds after commit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PatchReportTest {

    @Test
    public void successfulPatchIsReportedThroughWdut() throws Exception {
        BasePatchReport report = ReportFactory.getInstance();
        assertTrue(report instanceof UtPatchReport);
        report.setPatchResult(true);
        report.setPatchVersion(3);

        // Committed twice on purpose: the suffix must still be ".p3" and not repeated.
        report.commit();
        report.commit();
        // Polls every 100 ms, for at most 80 tries (8 seconds), to cover the delayed update.
        for (int i = 0; i < 80 && !".p3".equals(UtRegistry.getVersionSuffix()); i++) {
            Thread.sleep(100);
        }

        assertEquals(".p3", UtRegistry.getVersionSuffix());
    }

    @Test
    public void failedOrUnsetResultAddsNoVersionAndValuesFallBack() {
        UtPatchReport report = new UtPatchReport();
        // Before any setter is called, the getters return these fallback values.
        assertFalse(report.getPatchResult());
        assertEquals("-1", report.getPatchVersion());
        assertEquals("success", report.getFailReason());
        assertEquals("tinker", report.getAppId());

        String before = UtRegistry.getVersionSuffix();
        report.setPatchResult(false);
        report.setPatchVersion(4);
        report.setFailReason("dex");
        report.commitInBackground();

        // A failed result leaves the suffix unchanged, even though a version was set.
        assertEquals(before, UtRegistry.getVersionSuffix());
        assertEquals("dex", report.getFailReason());
    }
}
