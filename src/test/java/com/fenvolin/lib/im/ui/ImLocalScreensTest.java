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

    /**
     * A photo taken with the chooser's camera tile comes back as the chosen picture, also when the
     * system re-created the chooser while the camera was open.
     */
    @Test
    public void photoTakenWhileChooserRecreatedReturned() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.android.controller.ActivityController<ChooseImageActivity> controller =
                Robolectric.buildActivity(ChooseImageActivity.class, new Intent(app, ChooseImageActivity.class)).setup();
        controller.get().openCamera();
        android.net.Uri photo = shadowOf(controller.get()).getNextStartedActivityForResult().intent
                .getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        ChooseImageActivity chooser = controller.recreate().get();
        chooser.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(java.util.Arrays.asList(photo.getPath()),
                java.util.Arrays.asList(shadowOf(chooser).getResultIntent().getStringArrayExtra("images")));
    }

    /** The device's pictures, as the media store lists them: path, name, time, id. */
    public static class Pictures extends android.content.ContentProvider {
        static String[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (String[] row : rows) cursor.addRow(new Object[] { row[0], row[1], Long.parseLong(row[2]), 1L });
            return cursor;
        }
    }

    /**
     * The picture chooser of the chat: the pictures come by album, the first album shows with the
     * camera tile first; ticking two pictures counts them in the title, and finishing returns
     * their paths (a third is refused past the limit of two).
     */
    @Test
    public void chosenPicturesReturnedByAlbum() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("camera").toFile();
        java.io.File other = java.nio.file.Files.createTempDirectory("shots").toFile();
        String[] paths = { new java.io.File(dir, "a.png").getPath(), new java.io.File(dir, "b.png").getPath(),
                new java.io.File(dir, "c.png").getPath(), new java.io.File(other, "d.png").getPath() };
        for (String path : paths) java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[] { 1 });
        Pictures.rows = new String[][] { { paths[0], "a.png", "40" }, { paths[1], "b.png", "30" },
                { paths[3], "d.png", "20" }, { paths[2], "c.png", "10" } };
        Robolectric.setupContentProvider(Pictures.class, "media");

        Intent start = new Intent(app, ChooseImageActivity.class).putExtra("mode", 1).putExtra("max_count", 2);
        ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class, start).setup().get();
        for (int i = 0; i < 100 && chooser.imageAdapter.getCount() == 0; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, chooser.albums.size());
        // the newest album first: the camera tile, then its three pictures, newest first
        assertEquals(4, chooser.imageAdapter.getCount());
        assertEquals(1, chooser.imageAdapter.getItemAt(0).type);
        assertEquals(paths[0], chooser.imageAdapter.getItemAt(1).key);
        assertEquals(paths[2], chooser.imageAdapter.getItemAt(3).key);

        chooser.onItemClick(null, 1);
        chooser.onItemClick(null, 3);
        chooser.onItemClick(null, 2);
        assertEquals("2/2", ((TextView) chooser.findViewById(R.id.title)).getText().toString());
        chooser.findViewById(R.id.im_preview_finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(java.util.Arrays.asList(paths[0], paths[2]),
                java.util.Arrays.asList(shadowOf(chooser).getResultIntent().getStringArrayExtra("images")));
    }
}
