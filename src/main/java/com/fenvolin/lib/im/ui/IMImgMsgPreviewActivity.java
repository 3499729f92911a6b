/*
 * Shows one chat picture filling the screen and, for received pictures, offers to save it to the
 * gallery. onCreate adds a fit-center image view from IMImageLoader and starts the load with a
 * BitmapCaptureFilter as the transform. The save button does nothing while bitmap is null, and the
 * saving runs on ImTaskExecutor's pool.
 */
package com.fenvolin.lib.im.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageRequest;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;

/**
 * Shows a chat picture full size. Extras "imgUrl" (the picture), "thumbImgUrl" (shown when there
 * is no picture URL) and "isreceive" (a received picture can be saved to the gallery).
 */
public class IMImgMsgPreviewActivity extends IMActivity {
    ImageView imageView;
    Bitmap bitmap;
    boolean sizeReady;
    int imageWidth;
    int imageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_im_img_msg_preview_activity);
        FrameLayout container = (FrameLayout) findViewById(R.id.photo_view);
        imageView = IMImageLoader.getInstance().createImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        View saveView = findViewById(R.id.im_preview_save);
        // Without isreceive the save button gets no listener and keeps the visibility its layout
        // gives it.
        if (getIntent().getBooleanExtra("isreceive", false)) {
            saveView.setVisibility(View.VISIBLE);
            saveView.setOnClickListener(new SaveClickListener());
        }
        imageView.getViewTreeObserver().addOnPreDrawListener(new PreviewSizeListener(this));

        String url = getIntent().getStringExtra("imgUrl");
        ImageRequest request = new ImageRequest();
        // An empty or missing imgUrl falls back to thumbImgUrl.
        request.url = TextUtils.isEmpty(url) ? getIntent().getStringExtra("thumbImgUrl") : url;
        request.placeholderResId = R.drawable.im_picwall_big_preview;
        // The loaded picture is kept for saving.
        request.transform = new BitmapCaptureFilter(this);
        // Width and height stay 0 and cacheable stays false, as the request leaves them at their
        // defaults; no load listener is given.
        IMImageLoader.getInstance().load(imageView, request, null);
    }

    void onBack() {
        finish();
        // Called right after finish so the closing plays the scale-out animation, with no enter
        // animation for the screen below.
        overridePendingTransition(0, R.anim.lib_im_anim_scale_out);
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through onBack so it plays the same animation as the on-screen
        // back button.
        onBack();
    }

    private class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (bitmap != null) {
                ImTaskExecutor.execute(new SaveImageRunnable(IMImgMsgPreviewActivity.this));
            }
        }
    }
}
