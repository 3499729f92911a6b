/*
 * Lets the user choose up to max_count pictures (9 when absent) or take one with the camera, and
 * hands the chosen paths back. showAlbum fills the grid with a camera tile (type 1) followed by
 * the album's pictures, so grid positions run one ahead of album.images. The choice lives in the
 * image adapter's selected paths: check-mark taps change it, the preview's answer replaces it, and
 * updateTitle shows its size. The camera file path is kept across recreation through the saved
 * state.
 */
package com.fenvolin.lib.im.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.util.FileUtil;
import com.fenvolin.lib.im.report.util.StorageUtil;
import com.fenvolin.lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures for the chat: the device's pictures by album, newest first, a camera tile first.
 * Extras "mode" (1: several with check marks) and "max_count"; the result carries the chosen paths
 * as "images".
 */
public class ChooseImageActivity extends IMActivity implements OnImageItemClickListener {
    /**
     * Request codes that let onActivityResult tell a preview answer from a camera answer.
     */
    private static final int REQUEST_PREVIEW = 1;
    private static final int REQUEST_CAMERA = 2;

    final Logger2 logger = ImHelper.getLogger();
    final List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    boolean albumsBuilt;
    ImageChooseAdapter albumAdapter;
    ImageChooserAdapter imageAdapter;
    GridView imageGrid;
    ListView albumListView;
    View progressView;
    View emptyView;
    private TextView titleView;
    private TextView albumNameView;
    private AlbumInfo currentAlbum;
    private int maxCount;
    /**
     * The file the camera app was asked to write, read back when the camera answers.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity may be rebuilt while the camera app is in front, and restoring the path
        // lets onActivityResult still find the picture.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        setContentView(R.layout.lib_im_choose_image_activity);
        maxCount = getIntent().getIntExtra("max_count", 9);
        titleView = (TextView) findViewById(R.id.title);
        albumNameView = (TextView) findViewById(R.id.ablumn_name);
        progressView = findViewById(R.id.progress);
        emptyView = findViewById(R.id.message);
        imageGrid = (GridView) findViewById(R.id.gridview);
        albumListView = (ListView) findViewById(R.id.list);
        imageAdapter = new ImageChooserAdapter(this, new ArrayList<ImageItem>(), getIntent().getIntExtra("mode", 1));
        imageAdapter.setOnItemClickListener(this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
        albumAdapter = new ImageChooseAdapter(this, new ArrayList<AlbumInfo>());
        albumListView.setAdapter(albumAdapter);
        albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
        findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));
        albumNameView.setOnClickListener(new AlbumToggleClickListener());
        findViewById(R.id.im_preview_finish).setOnClickListener(new FinishClickListener());
        // Loader id 1 on the support loader manager, so a recreated activity reattaches to the
        // same loader instead of starting a new one.
        getSupportLoaderManager().initLoader(1, null, new ImageCursorLoaderCallbacks(this));
    }

    /** The pictures of the album, the camera tile first. */
    void showAlbum(AlbumInfo album) {
        currentAlbum = album;
        // The camera tile at index 0 shifts every picture one place, which onImageClick undoes
        // with position - 1.
        List<ImageItem> items = new ArrayList<ImageItem>();
        ImageItem camera = new ImageItem();
        camera.type = 1;
        items.add(camera);
        items.addAll(album.images);
        imageAdapter.setItems(items);
        albumAdapter.setSelectedItem(album);
        albumNameView.setText(album.name);
        imageGrid.post(new ScrollToTopRunnable(this));
    }

    void hideAlbums() {
        albumListView.setVisibility(View.GONE);
    }

    void resetImageData() {
        imageAdapter.clear();
    }

    /** Once the pictures are read: the album list takes its size and the first album shows. */
    void showAlbumsOnly() {
        imageGrid.post(new AlbumLayoutRunnable(this));
        if (albums.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    void updateTitle() {
        // With 3 paths chosen and the default maximum, the title reads "3/9".
        titleView.setText(imageAdapter.getSelectedPaths().size() + "/" + maxCount);
    }

    void openCamera() {
        // Without mounted external storage there is nowhere to write the picture, so the camera is
        // not started.
        if (!StorageUtil.isAvailable()) {
            Toast.makeText(this, "存储卡不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is the current time in milliseconds plus .jpg, in the IM image folder;
        // createFile gives null when the folder or file cannot be made.
        cameraFile = FileUtil.createFile(StorageUtil.getImageDir(), System.currentTimeMillis() + ".jpg");
        if (cameraFile == null) {
            Toast.makeText(this, "拍照服务不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full picture to this file, so the result
        // intent is not read for the image.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Previews the shown album's pictures from the one tapped, with the choice made so far. */
    void onImageClick(int position) {
        List<String> paths = new ArrayList<String>();
        for (ImageItem item : imageAdapter.getItems()) {
            if (item.type != 1) {
                paths.add(item.key);
            }
        }
        StringArrayStack.push(paths.toArray(new String[paths.size()]));
        Intent intent = new Intent(this, IMPreviewActivity.class);
        intent.setAction("all_photo_preview");
        // In a grid of camera, a, b, c, tapping grid position 3 opens the preview at index 2 of
        // the paths a, b, c, which is c.
        intent.putExtra("index", position - 1);
        intent.putExtra("max_count", maxCount);
        intent.putStringArrayListExtra("images_selected", new ArrayList<String>(imageAdapter.getSelectedPaths()));
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /** The check mark of a picture: adds it to the choice, or takes it out. */
    @Override
    public void onItemClick(View view, int position) {
        // The tapped path is removed when already chosen, added when fewer than maxCount are
        // chosen, and otherwise the limit is shown: with maxCount 9 and nine chosen, a tenth stays
        // unchosen.
        String path = imageAdapter.getItemAt(position).key;
        List<String> selected = imageAdapter.getSelectedPaths();
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            imageAdapter.addSelectedPath(path);
        } else {
            Toast.makeText(this, "最多可选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
        // The grid is redrawn in every case so its check marks match the choice.
        imageAdapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera answer other than RESULT_OK, such as a cancel, leaves the choice as it was.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            finishWithImages(new String[] { cameraFile.getPath() });
        } else if (requestCode == REQUEST_PREVIEW && data != null) {
            String[] images = data.getStringArrayExtra("images");
            // -2 is the preview's finish button: the choice is final.
            if (resultCode == -2) {
                finishWithImages(images);
            } else if (images != null) {
                List<String> selected = imageAdapter.getSelectedPaths();
                selected.clear();
                for (String path : images) {
                    selected.add(path);
                }
                imageAdapter.notifyDataSetChanged();
                updateTitle();
            }
        }
    }

    /**
     * Puts the paths under "images" with RESULT_OK and closes the screen; the camera, the
     * preview's finish button and this screen's finish button all end here.
     */
    private void finishWithImages(String[] images) {
        Intent data = new Intent();
        data.putExtra("images", images);
        setResult(RESULT_OK, data);
        finish();
    }

    private class AlbumToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            albumListView.setVisibility(albumListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    private class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            List<String> selected = imageAdapter.getSelectedPaths();
            // Finishing with nothing chosen only shows a toast and keeps the screen open.
            if (selected.isEmpty()) {
                Toast.makeText(ChooseImageActivity.this, "请选择一张图片", Toast.LENGTH_SHORT).show();
            } else {
                finishWithImages(selected.toArray(new String[selected.size()]));
            }
        }
    }
}
