/*
 * Shows the image URLs from the "imgs" extra in a swipeable pager, starting at the "index" extra
 * clamped into range, with a "current/total" counter kept in step by the page listener. The "from"
 * extra picks which bars are shown. Value 100 also fills a product panel from name and price
 * extras and links it to the product. Values 100 and 102 switch the window to fullscreen. Leaving
 * through back or onBack returns the URL list and deletedImageIndexes to the caller as an OK
 * result.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.widget.ExtendedViewPager;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ExtendedViewPager viewPager;
    private View headerBar;
    private View footerBar;
    private View bottomBar;
    private View productInfoView;
    int currentIndex;
    int fromType;
    Context context;
    ArrayList<String> imageUrls;
    /**
     * Returned to the caller under "delImgs" when the screen closes.
     */
    ArrayList<Integer> deletedImageIndexes = new ArrayList<Integer>();
    ImagePagerAdapter pagerAdapter;
    private TextView pageCounter;
    private View closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview_layout);

        context = this;
        viewPager = (ExtendedViewPager)findViewById(R.id.pager);
        headerBar = findViewById(R.id.header);
        footerBar = findViewById(R.id.footerBar);
        bottomBar = findViewById(R.id.bottomBar);
        productInfoView = findViewById(R.id.product_info_view);

        fromType = getIntent().getIntExtra("from", 0);
        imageUrls = getIntent().getStringArrayListExtra("imgs");
        if (null == imageUrls) {
            imageUrls = new ArrayList<String>();
        }
        logger.debug("mImageList size:" + imageUrls.size());

        int count = imageUrls.size();
        int index = getIntent().getIntExtra("index", 0);
        // Clamps into 0..count-1: with 5 images an index of 7 becomes 4, and with no images the
        // first step gives -1, which the second resets to 0, so the counter reads "1/0".
        if(index >= count) {
            index = count -1;
        }
        if(index < 0) {
            index = 0;
        }
        currentIndex = index;

        pagerAdapter = new ImagePagerAdapter(this, this, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(this);

        actionBar.hide();

        pageCounter = (TextView)findViewById(R.id.pageCounter);

        // 关闭
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new DeleteClickListener(this));

        if(fromType == 100) {
            enableFullscreen();
            closeButton.setVisibility(View.GONE);
            footerBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            String desc = getIntent().getStringExtra("desc");
            String productName = getIntent().getStringExtra("productName");
            String productPrice = getIntent().getStringExtra("productPrice");
            String productRefPrice = getIntent().getStringExtra("productRefPrice");
            Boolean productIsSale = getIntent().getBooleanExtra("productIsSale", false);
            String productSalePrice = getIntent().getStringExtra("productSalePrice");
            String productId = getIntent().getStringExtra("productId");
            View rootView = findViewById(R.id.detail_page_product_layout);

            // The product panel appears only for a non-empty productId other than "0"; otherwise
            // both product containers are hidden.
            if (!TextUtils.isEmpty(productId) && !productId.equals("0")) {
                rootView.setVisibility(View.VISIBLE);
                productInfoView.setVisibility(View.VISIBLE);

                // 产品详情
                TextView view = (TextView) findViewById(R.id.preview_product_desc);
                view.setText(!TextUtils.isEmpty(productName) ? productName : desc);

                // 特价价格
                view = (TextView) findViewById(R.id.preview_product_sale_price);
                // On sale, the highlighted price is the sale price and the struck-through one the
                // regular price; not on sale, the highlighted price is the regular price and the
                // struck-through one productRefPrice.
                view.setText(productIsSale ? productSalePrice : productPrice);
                view.setVisibility(View.VISIBLE);

                // 代购价格 / 原价
                view = (TextView) findViewById(R.id.previre_product_ref_price);
                view.setText(!productIsSale ? productRefPrice : productPrice);
                // Visibility follows whether the displayed text equals "￥0" or "0"; the
                // strike-through flag is OR'ed in so other paint flags stay set.
                view.setVisibility(!( "￥0".equals(view.getText()) || "0".equals(view.getText())) ? View.VISIBLE: View.GONE);
                view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                logger.debug("refpricetext.getText():" + view.getText());

                // 加入购物车
                view = (TextView)findViewById(R.id.preview_add_to_cart);
                // productId is non-empty inside this branch, so the button is shown and opens the
                // product through OpenProductDetailListener.
                view.setVisibility(!TextUtils.isEmpty(productId) ? View.VISIBLE: View.GONE);
                view.setOnClickListener(new OpenProductDetailListener(this, productId));
            } else {
                rootView.setVisibility(View.GONE);
                productInfoView.setVisibility(View.GONE);
            }

        }else if(fromType == 101) {
            closeButton.setVisibility(View.VISIBLE);
            footerBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            productInfoView.setVisibility(View.GONE);
        }else if(fromType == 102) {
            enableFullscreen();
            // For this value the header goes here and the page counter is hidden in
            // updatePageText.
            headerBar.setVisibility(View.GONE);
            productInfoView.setVisibility(View.GONE);
        }else if(fromType == 103) {
            closeButton.setVisibility(View.GONE);
            footerBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            productInfoView.setVisibility(View.GONE);
        }

        updatePageText((currentIndex + 1) + "/" + count);
    }

    /**
     * The text is still set when from is 102, but the counter is then kept hidden.
     */
    void updatePageText(String text) {
        if (null != pageCounter) {
            pageCounter.setText(text);
            if (fromType == 102) {
                pageCounter.setVisibility(View.GONE);
            }
        }

    }

    public void enableFullscreen() {
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        // OR keeps any window flags already set.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getWindow().setAttributes(attrs);
    }

    @Override
    public void onBack(View v) {
        // setResult must run before finish for the caller to receive the lists; the exit animation
        // is set after finish, with 0 meaning no enter animation for the screen beneath.
        Intent data = new Intent();
        data.setClass(this, DynamicPublishActivity.class);
        data.putStringArrayListExtra("imgs", imageUrls);
        data.putIntegerArrayListExtra("delImgs", deletedImageIndexes);
        setResult(RESULT_OK, data);

        finish();
        overridePendingTransition(0, R.anim.top_to_bottom_out);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through onBack so both exits return the same result.
        onBack(null);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentIndex and the counter in step with swiping: selecting position 2 of 5
        // images shows "3/5".
        currentIndex = position;
        updatePageText((currentIndex + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
