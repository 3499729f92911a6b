/*
 * A shop detail header that is inflated hidden. bindShop fills the name, coupons, counts, tags,
 * notice, location image, logo, verification badges and grade from one ShopDetailData, and only
 * then shows the header. bindCollectedNum can refresh the collected count alone. bindTemplates
 * separately rebuilds a template container, picking a child view for each type and section id pair
 * and placing dividers between entries. Click handling goes to listener objects that each get this
 * view and the data.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class ShopHeaderView extends LinearLayout {
    private LayoutInflater inflater;
    Context context;


    public ShopHeaderView(Context context) {
        super(context);

        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.header_shopdetail, this);
        setVisibility(GONE);
    }

    /**
     * Views are found by id on every call. This method only ever makes the coupon row, the second
     * coupon name and the address visible, so on a reused header their visibility from an earlier
     * call carries over.
     */
    public void bindShop(ShopDetailData shopDetailData) {

        TextView shopName = (TextView) findViewById(R.id.shop_name);

        shopName.setText(shopDetailData.shopName);


        /**优惠券*/
        if (shopDetailData.coupons != null && shopDetailData.coupons.size() > 0) {
            LinearLayout couponsLl = (LinearLayout) findViewById(R.id.coupon_ll);
            couponsLl.setVisibility(View.VISIBLE);
            TextView couponsTag = (TextView) findViewById(R.id.coupons_tag_iv);
            couponsTag.setVisibility(View.VISIBLE);

            TextView couponName1 = (TextView) findViewById(R.id.couponName1);
            // If the first coupon's name is empty, the text view keeps the text it already had.
            if (!TextUtils.isEmpty(shopDetailData.coupons.get(0).couponName)) {
                couponName1.setText(shopDetailData.coupons.get(0).couponName);
            }

            couponsLl.setOnClickListener(new ShopCouponClickListener(this, shopDetailData));

            // At most two coupon names are shown; with three coupons, the third has no view.
            if (shopDetailData.coupons.size() > 1) {
                TextView couponName2 = (TextView) findViewById(R.id.couponName2);

                couponName2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(shopDetailData.coupons.get(1).couponName)) {
                    couponName2.setText(shopDetailData.coupons.get(1).couponName);
                }
            }

        }

        TextView productCount = (TextView) findViewById(R.id.product_count);
        // itemTotal is a string, and a null or empty value shows as "0".
        productCount.setText(TextUtils.isEmpty(shopDetailData.itemTotal) ? "0" : shopDetailData.itemTotal);

        TextView salesCount = (TextView) findViewById(R.id.sales_count);
        salesCount.setText(shopDetailData.soldNum + "");

        bindCollectedNum(shopDetailData);

        // 店铺标签
        FlowLayout tags = (FlowLayout) findViewById(R.id.tags);
        fillRecommendTags(shopDetailData.recommendTags, tags);

        // 公告
        TextView shopNotice = (TextView) findViewById(R.id.shop_notice);
        shopNotice.setText(shopDetailData.notice);
        shopNotice.setVisibility(TextUtils.isEmpty(shopDetailData.notice) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(shopDetailData.notice)) {
            TextView shopNoticeToggle = (TextView) findViewById(R.id.shop_notice_toggle);
            // Posting queues the runnable on the view's message queue, so it runs after this bind
            // has set the notice text rather than in the middle of it.
            shopNotice.post(new ExpandTextRunnable(this, shopNotice, shopNoticeToggle));
        }

        // GPS推送
        String gps = AppConfigCenter.getConfigField("gps", "onoff");
        WdImageView shopGpsImg = (WdImageView) findViewById(R.id.shop_gps_img);
        // The location image is used only when the remote config field is exactly "1" and an image
        // path exists. Because of the short-circuit, shopDetailData.gps is dereferenced only when
        // the switch is on, and it must be non-null in that case.
        if ("1".equals(gps) && !TextUtils.isEmpty(shopDetailData.gps.imgGps)) {
            int screenWidth = UiUtils.getScreenWidth(context);
            // The image is requested at the full screen width with a fixed height of 130.
            shopGpsImg.load(shopDetailData.gps.imgGps, screenWidth, 130);

            shopGpsImg.setOnClickListener(new ShopLocationClickListener(this, shopDetailData));

            if (!TextUtils.isEmpty(shopDetailData.gps.gpsShopLocation)) {
                TextView address = (TextView) findViewById(R.id.address);
                address.setVisibility(View.VISIBLE);
                address.setText(shopDetailData.gps.gpsShopLocation);
            }

        }

        // 店铺logo
        WdImageView shopLogoImg = (WdImageView) findViewById(R.id.shop_logo_img);
        shopLogoImg.load(shopDetailData.shopLogo);

        // 认证
        TextView shopRecognizedBtn = (TextView) findViewById(R.id.shop_recognized_btn);
        // card_recognized counts as verified only when it equals 1. For each badge, the selected
        // state and the visibility follow the same flag.
        shopRecognizedBtn.setSelected(shopDetailData.card_recognized == 1);
        shopRecognizedBtn.setVisibility(shopDetailData.card_recognized == 1 ? View.VISIBLE : View.GONE);

        TextView shopWarrantBtn = (TextView) findViewById(R.id.shop_warrant_btn);
        shopWarrantBtn.setSelected(shopDetailData.isWarrant);
        shopWarrantBtn.setVisibility(shopDetailData.isWarrant ? View.VISIBLE : View.GONE);

        TextView shopAddressAuthBtn = (TextView) findViewById(R.id.shop_address_auth_btn);
        shopAddressAuthBtn.setSelected(shopDetailData.isAddressAuth);
        shopAddressAuthBtn.setVisibility(shopDetailData.isAddressAuth ? View.VISIBLE : View.GONE);

        // Each badge gets its own listener type, and listeners are attached even to badges that
        // are hidden.
        shopRecognizedBtn.setOnClickListener(new ShopIntroClickListener(this, shopDetailData));

        shopWarrantBtn.setOnClickListener(new ShopIntroDialogClickListener(this, shopDetailData));

        shopAddressAuthBtn.setOnClickListener(new ShopIntroTrackClickListener(this, shopDetailData));

        // 店铺评级
        ShopGradeView shopGradeView = (ShopGradeView) findViewById(R.id.shop_grade_view);
        // The grade is hidden only when both values are at most 0. If one of them is positive the
        // view is shown; for example, type 2 with count 0 shows the view, but ShopGradeView
        // matches no count case for it.
        if (shopDetailData.gradeType <= 0 && shopDetailData.gradeCount <= 0) shopGradeView.setVisibility(View.GONE);
        else {
            shopGradeView.setVisibility(View.VISIBLE);
            shopGradeView.setGrade(shopDetailData.gradeType, shopDetailData.gradeCount);
        }

        setVisibility(VISIBLE);
    }

    public void bindCollectedNum(ShopDetailData shopDetailData) {
        TextView collectedNum = (TextView) findViewById(R.id.collected_count);
        // A negative count shows as "0".
        collectedNum.setText(shopDetailData.collectedNum >= 0 ? shopDetailData.collectedNum + "" : "0");
    }

    private void fillRecommendTags(List<String> recommendTags, FlowLayout layout) {
        TextView recommendTagsTv = (TextView) findViewById(R.id.recommend_tags_tv);

        // A null or empty list hides both the tag layout and its label; otherwise the old tags are
        // removed first, so rebinding does not duplicate them.
        if (null == recommendTags || recommendTags.size() < 1) {
            layout.setVisibility(View.GONE);
            recommendTagsTv.setVisibility(View.GONE);
            return;
        }

        layout.removeAllViews();

        for (int i = 0; i < recommendTags.size(); ++i) {
            // With a null parent, the inflated root's own layout params are not applied; they are
            // replaced just below.
            View view = inflater.inflate(R.layout.item_shopdetail_tag, null);
            TextView tv = (TextView) view.findViewById(R.id.tag_name);
            tv.setText(recommendTags.get(i));
            // 调用setGravity函数，可以对标签的整体排列方式进行设置
            layout.setGravity(Gravity.LEFT);
            if (view != null) {
                // measure(0, 0) passes UNSPECIFIED specs, so each tag's natural size becomes its
                // fixed layout size, with 8-pixel margins on every side.
                view.measure(0, 0);
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(view.getMeasuredWidth(),
                        view.getMeasuredHeight());
                params.setMargins(8, 8, 8, 8);
                view.setLayoutParams(params);
            }
            layout.addView(view);
        }
        layout.setVisibility(View.VISIBLE);
        recommendTagsTv.setVisibility(View.VISIBLE);
    }

    /**
     * The container is emptied first, so each call replaces the previous templates. An empty or
     * null list returns at once, leaving the container empty and its visibility unchanged.
     */
    public void bindTemplates(ShopTemplateData data, String sourceTag) {
        LinearLayout templateCon = (LinearLayout) findViewById(R.id.shop_template_ll);
        templateCon.removeAllViews();


        List<ShopTemplateData.Template> templateList = data.template_infos;
        if (templateList == null || templateList.size() <= 0) {
            return;
        }

        TextView textView = new TextView(context);
        textView.setBackgroundColor(getResources().getColor(R.color.ht_divide_line_color));
        int width = UiUtils.getScreenWidth(context);
        // A 10-pixel band at the top separates the header from the first template.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 10);
        textView.setLayoutParams(params);
        templateCon.addView(textView);

        int size = templateList.size();
        // The type and section checks are independent ifs, and a pair that matches none adds
        // nothing. The divider test uses the position in the whole list, so a recognized template
        // followed only by unrecognized ones still gets a divider after it.
        for (int i = 0; i < size; i++) {
            ShopTemplateData.Template template = templateList.get(i);
            int styleType = template.type;
            int sectionId = template.section_id;

            /**导航1*/
            if (styleType == 3 && sectionId == 7) {
                NavBarView navBar = new NavBarView(context);
                navBar.bindItems(template.content, template.aspect_ratio, template.reqID, sourceTag);
                templateCon.addView(navBar);

                if (i != templateList.size() - 1) addDivider();
            }

            /**导航2*/
            if (styleType == 3 && sectionId == 12) {
                TxtNavBarView txtNavBar = new TxtNavBarView(context);
                txtNavBar.setData(template.content, template.reqID, sourceTag);
                templateCon.addView(txtNavBar);

                if (i != templateList.size() - 1) addDivider();
            }

            /**大图*/
            if (styleType == 4 && (sectionId == 8 || sectionId == 401)) {
                // 图片类
                WdImageView imageView = new WdImageView(context);
                int scrWidth = UiUtils.getScreenWidth(context);
                // The height is the screen width divided by aspect_ratio, rounded; 1080 with a
                // ratio of 2.0 gives 540. Only the first content entry's image is loaded, so
                // content needs at least one element.
                int longHeight = (int) Math.round(scrWidth / template.aspect_ratio);
                LinearLayout.LayoutParams longLp = new LinearLayout.LayoutParams(scrWidth, longHeight);
                imageView.setLayoutParams(longLp);
                templateCon.addView(imageView);

                imageView.setOnClickListener(new BannerClickListener(this, template, sourceTag));
                imageView.load(template.content.get(0).imgpath);

                if (i != templateList.size() - 1) addDivider();
            }

            /**双列链接*/
            if (styleType == 4 && sectionId == 10) {
                // 双列目录入口
                TwoColumnView twoColView = new TwoColumnView(context);
                twoColView.setData(template.content, template.aspect_ratio, template.reqID, sourceTag);
                templateCon.addView(twoColView);

                if (i != templateList.size() - 1) addDivider();
            }

            /**轮播图*/
            if (styleType == 4 && sectionId == 9) {
                addSlider(template.content, template.aspect_ratio, template.reqID, sourceTag);

                if (i != templateList.size() - 1) addDivider();
            }
        }

        templateCon.setVisibility(View.VISIBLE);
    }


    /**
     * Looks up the template container again and appends a 16-pixel band, so a divider lands
     * wherever it falls in the order of calls.
     */
    private void addDivider() {
        LinearLayout templateCon = (LinearLayout) findViewById(R.id.shop_template_ll);
        TextView textView = new TextView(context);
        textView.setBackgroundColor(getResources().getColor(R.color.ht_divide_line_color));
        int width = UiUtils.getScreenWidth(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 16);
        textView.setLayoutParams(params);
        templateCon.addView(textView);
    }

    private void addSlider(List<ShopTemplateData.Content> contents, double ratio, String reqID, String sourceTag) {
        // Only a non-null empty list returns here. A null list still builds the pager and passes
        // null to the adapter, and only the check below skips auto-scroll for it.
        if (contents != null && contents.size() == 0)
            return;

        SliderViewPager sliderView = new SliderViewPager(context);
        sliderView.setPagerAdapter(new SliderPagerAdapter(context, contents, reqID, sourceTag));
        sliderView.enableIndicator(true);

        LinearLayout templateCon = (LinearLayout) findViewById(R.id.shop_template_ll);
        // The slider is added before its params are read because addView gives it default
        // LinearLayout params; without a parent, getLayoutParams returns null.
        templateCon.addView(sliderView);
        int scrWidth = UiUtils.getScreenWidth(context);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sliderView.getLayoutParams();
        lp.width = scrWidth;
        // For example, a screen width of 1080 with a ratio of 1.5 gives a height of 720.
        lp.height = (int) Math.round(scrWidth / ratio);
        sliderView.setLayoutParams(lp);

        if (contents != null && contents.size() > 0) {
            sliderView.startAutoScroll();
        }
    }
}
