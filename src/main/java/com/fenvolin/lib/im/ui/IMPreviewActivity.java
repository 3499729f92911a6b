/*
 * Shows a full-screen pager of image paths and lets the user tick which of them stay selected, up
 * to a maximum count. onCreate takes the path array from StringArrayStack and builds the
 * selection. With the "all_photo_preview" action it comes from the "images_selected" extra;
 * otherwise every previewed path starts selected. It then wires the title, check mark and finish
 * button. Page changes move currentIndex, which the check-mark handlers use to find the current
 * path in the adapter. Leaving through finish() returns RESULT_OK with the selection, while the
 * finish button returns result code -2 with the same "images" extra; onDestroy clears
 * StringArrayStack.
 */
package com.fenvolin.lib.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.ui.preview.PreviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class IMPreviewActivity extends IMActivity implements
        OnPageChangeListener, View.OnClickListener {
    PreviewAdapter previewAdapter;
    ViewPager pager;
    private TextView titleView;
    private ImageView checkedView;
    private TextView finishView;
    /**
     * Upper bound on selections. It defaults to the number of previewed paths when no "max_count"
     * extra is given, so with 6 paths and no extra at most 6 can be ticked.
     */
    private int maxCount = 0;
    /**
     * Index into the adapter's path list of the page on screen; every check-mark handler reads it.
     */
    int currentIndex = 0;
    private List<String> selectedImages;
    /**
     * Kept in step with selectedImages by onClick, and compared against maxCount before a path is
     * added.
     */
    private int selectedCount = 0;
    boolean enabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView adds the layout, so this comes
        // first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        String[] ar = StringArrayStack.pop();

        int count = ar == null ? 0 : ar.length;
        currentIndex = this.getIntent().getIntExtra("index", 0);
        maxCount = this.getIntent().getIntExtra("max_count", count);
        if ("all_photo_preview".equals(this.getIntent().getAction())) {
            selectedImages = this.getIntent().getStringArrayListExtra(
                    "images_selected");
        } else {
            selectedImages = new ArrayList<String>();
            // Without the preview action, every previewed path starts out selected.
            if (ar != null && ar.length > 0) {
                for (String path : ar) {
                    selectedImages.add(path);
                }
            }
        }
        selectedCount = selectedImages.size();
        setContentView(R.layout.lib_im_preview_activity);
        titleView = (TextView) findViewById(R.id.title);
        checkedView = (ImageView) findViewById(R.id.im_preview_checked);
        finishView = (TextView) findViewById(R.id.im_preview_finish);
        pager = (ViewPager) this.findViewById(R.id.pager);
        List<String> imgs = new ArrayList<String>();
        if (ar != null && ar.length > 0) {
            for (String path : ar) {
                imgs.add(path);
            }
        }
        // The pager has not been laid out yet in onCreate, so the height passed here is normally
        // 0.
        previewAdapter = new PreviewAdapter(IMPreviewActivity.this, imgs,
                pager.getHeight());
        pager.addOnPageChangeListener(this);
        updateTitle();
        updateCheckedState();
        updateFinishButton();
        bindClickListeners();
        getWindow().getDecorView().getViewTreeObserver()
                .addOnPreDrawListener(new PreviewLayoutListener(this));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reads the pager's current item rather than the position argument, then resyncs the title
        // and check mark to that page.
        currentIndex = pager.getCurrentItem();
        updateTitle();
        refreshCheckedState();
    }

    @Override
    public void finish() {
        // Every exit through this method, including onBack, reports RESULT_OK with the current
        // selection in the "images" extra, even when nothing is selected.
        List<String> list = selectedImages;
        String[] imagePaths = new String[list.size()];
        list.toArray(imagePaths);
        Intent data = new Intent();
        data.putExtra("images", imagePaths);
        setResult(RESULT_OK, data);
        super.finish();
    }

    private void updateTitle() {
        int selected = pager.getCurrentItem();
        // Shows a one-based position, so the third of 8 pages reads "3/8".
        titleView.setText(String.valueOf(selected + 1) + "/"
                + String.valueOf(previewAdapter.getCount()));
    }

    public void onBack(View v) {
        finish();
    }

    private void bindClickListeners() {
        checkedView.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    private void updateFinishButton() {
        StringBuilder text = new StringBuilder();
        // With 2 selected and maxCount 9 the button reads "完成(2/9)" and is enabled; with none it
        // reads "完成" in the transparent color and is disabled.
        if (selectedImages.size() > 0) {
            text.append("完成").append("(").append(selectedImages.size())
                    .append("/").append(maxCount).append(")");
            finishView.setTextColor(getResources().getColor(
                    R.color.im_standar_color));
            finishView.setEnabled(true);
        } else {
            text.append("完成");
            finishView.setTextColor(getResources().getColor(
                    R.color.im_standar_color_transparent));
            finishView.setEnabled(false);
        }
        finishView.setText(text.toString());
    }

    private void updateCheckedState() {
        List<String> items = previewAdapter.getPaths();
        if (items != null && items.size() > 0) {
            // Only ever sets the mark; refreshCheckedState is the variant that also clears it on
            // page changes.
            String item = items.get(currentIndex);
            if (selectedImages.contains(item)) {
                checkedView.setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_preview_checked) {
            // The view's selected flag decides whether this click removes or adds the current
            // path, so it must stay in step with selectedImages.
            boolean selected = v.isSelected();
            String currentPath = previewAdapter.getPaths().get(currentIndex);
            if (selected) {
                if (selectedImages.size() > 0) {
                    selectedImages.remove(currentPath);
                    selectedCount--;
                    checkedView.setSelected(false);
                    updateFinishButton();
                }
            } else {
                // Adding is refused once selectedCount reaches maxCount. With maxCount 3 and 3
                // ticked, the toast says at most 3 images can be chosen.
                if (selectedCount < maxCount) {
                    selectedImages.add(currentPath);
                    selectedCount++;
                    checkedView.setSelected(true);
                    updateFinishButton();
                } else {
                    Toast.makeText(this, "最多可选择" + maxCount + "张图片",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.im_preview_finish) {
            onFinishClick();
        }
    }

    private void onFinishClick() {
        // An empty selection is met with a toast asking for one image; updateFinishButton also
        // disables the button in that state.
        if (selectedImages.size() == 0) {
            Toast.makeText(IMPreviewActivity.this, "请选择一张图片",
                    Toast.LENGTH_SHORT).show();
        } else {
            String[] imagePaths = new String[selectedImages.size()];
            for (int i = 0; i < selectedImages.size(); i++) {
                imagePaths[i] = selectedImages.get(i);
            }
            finishWithImages(imagePaths, false);
        }
    }

    /**
     * Calls super.finish() directly, so the overridden finish() cannot replace the -2 result code
     * with RESULT_OK.
     */
    protected void finishWithImages(String[] strArray, boolean isOriginal) {
        Intent data = new Intent();
        data.putExtra("images", strArray);
        setResult(-2, data);
        super.finish();
    }

    private void refreshCheckedState() {
        // Unlike updateCheckedState this also clears the mark, so moving from a ticked page to an
        // unticked one leaves the check view unselected.
        String currentPath = previewAdapter.getPaths().get(currentIndex);
        if (selectedImages != null && selectedImages.contains(currentPath)) {
            checkedView.setSelected(true);
        } else {
            checkedView.setSelected(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared StringArrayStack when this screen is destroyed.
        StringArrayStack.clear();
        super.onDestroy();
    }

}
