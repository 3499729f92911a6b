package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.lib.im.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * IM's screens that need no IM login. (They leave the IM client's singletons alone: ImSessionManager
 * keeps the context it is first made with.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImLocalScreensTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the image library, as the app starts it (its native decoders do not load on the JVM)
        com.facebook.soloader.SoLoader.setInTestMode();
        com.qualator.wdimage.imagelib.ImageLoader.getInstance().init(app, com.qualator.wdimage.imagelib.ImageConfig.newBuilder().build());
    }

    /**
     * The picture preview: the pages are the pushed paths, all selected at first; unticking one
     * lowers the count on the finish button, and leaving returns the selection.
     */
    @Test
    public void previewedPicturesSelectedAndReturned() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("preview").toFile();
        String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            java.io.File file = new java.io.File(dir, i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = file.getAbsolutePath();
        }
        StringArrayStack.push(paths);
        Intent start = new Intent(app, IMPreviewActivity.class).putExtra("max_count", 9);
        IMPreviewActivity preview = Robolectric.buildActivity(IMPreviewActivity.class, start).setup().get();
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        TextView finish = preview.findViewById(R.id.im_preview_finish);
        assertEquals("完成(2/9)", finish.getText().toString());

        preview.findViewById(R.id.im_preview_checked).performClick();
        assertEquals("完成(1/9)", finish.getText().toString());
        preview.onBack(null);
        String[] returned = shadowOf(preview).getResultIntent().getStringArrayExtra("images");
        assertEquals(java.util.Arrays.asList(paths[1]), java.util.Arrays.asList(returned));
    }

}
