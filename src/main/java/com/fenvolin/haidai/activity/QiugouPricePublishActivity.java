/*
 * Collects a seller's quote for a purchase request and submits it. The intent's "type" picks the
 * mode: "price" shows an editable price field, and "shop_products" shows a product's image,
 * description and price taken from the intent. publishPrice checks desc and, in price mode, the
 * price. It then shows a loading dialog and sends addQuote, with AddQiugouPriceCallback handling
 * the reply. Back and the action bar back both open a confirm dialog, and only its listener
 * finishes the activity.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.ReqAddQuote;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class QiugouPricePublishActivity extends BaseActivity  {
    private static final Logger2 logger = LoggerFactory2.getLogger("QiugouBaojiaPublishActivity");
    private EditText descInput;
    private EditText priceInput;
    private View productContainer;
    private View priceContainer;
    private View titleBar;
    private TextView publishButton;
    LoadingDialog loadingDialog=null;
    private String publishType = "";
    Context context;
    String price="";
    String desc;
    String purchaseId="";
    private String productId = "";
    private String imageUrl = "";
    /**
     * The watchers are built with this activity at field initialisation. They are attached to the
     * inputs only in onCreate.
     */
    private TextWatcher descWatcher = new DescTextWatcher(this);
    private TextWatcher priceWatcher = new PriceTextWatcher(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiugou_price_publish);
        titleBar = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_action_bar,
                null);
        // actionBar is inherited. Its title and home are hidden so the inflated titleBar, holding
        // the publish button, fills it.
        actionBar .setDisplayShowHomeEnabled(false);
        actionBar .setDisplayShowTitleEnabled(false);
        actionBar .setDisplayShowCustomEnabled(true);
        actionBar .setCustomView(titleBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView)titleBar.findViewById(R.id.tv_actionbar_title)).setText("填写报价");
        publishButton = (TextView) titleBar.findViewById(R.id.tv_actionbar_right);
        publishButton.setOnClickListener(new PricePublishClickListener(this));
        context=this;
        productContainer = findViewById(R.id.pricing_product_container);
        priceContainer = findViewById(R.id.pricing_price_container);
        descInput = (EditText) findViewById(R.id.text_desc_input);
        descInput.addTextChangedListener(descWatcher);
        publishType = getIntent().getStringExtra("type");
        purchaseId=getIntent().getStringExtra("purchase_id");
        productId = getIntent().getStringExtra("productID");
        // price is read from the intent in both modes. In price mode it is the starting value; in
        // product mode it is shown as text.
        price = getIntent().getStringExtra("price");
        imageUrl = getIntent().getStringExtra("img");
        // Any other type changes neither container and leaves priceInput null.
        if ("price".equals(publishType)) {
            priceContainer.setVisibility(View.VISIBLE);
            productContainer.setVisibility(View.GONE);
            priceInput = (EditText) findViewById(R.id.pricing_price_input);
            priceInput.addTextChangedListener(priceWatcher);
        } else if ("shop_products".equals(publishType)) {
            priceContainer.setVisibility(View.GONE);
            productContainer.setVisibility(View.VISIBLE);
            WdImageView image = (WdImageView) findViewById(R.id.pricing_product_image);
            image.load(imageUrl);
            TextView productDesc = (TextView)findViewById(R.id.pricing_price_desc);
            productDesc.setText(getIntent().getStringExtra("des"));
            TextView priceTextView = (TextView)findViewById(R.id.pricing_price);
            priceTextView.setText(price);
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * One LoadingDialog is created on the first valid tap and reused on later taps.
     */
    final void publishPrice(){
        logger.debug("publishPrice, click");
        if (validateInput()) {
            if (loadingDialog==null) {
                loadingDialog= new LoadingDialog(context);
            }
            loadingDialog.showWithMessage("正在上传数据...");
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
            ReqAddQuote req = new ReqAddQuote();
            req.setSellerId(userInfo.shopId);
            req.setDesc(desc);
            req.setPurchaseId(purchaseId);
            // Price mode sends only the price, and product mode sends only the item id. An unknown
            // type sends neither, with just seller, desc and purchase id.
            if("price".equals(publishType)) {
                req.setPriceQuote(price);
            } else if("shop_products".equals(publishType)) {
                req.setItemId(productId);
            }

            GlobalBuy.getExpectBuyService().addQuote(req, new AddQiugouPriceCallback(this, this));
        }
    }

    private boolean validateInput() {
        // Price checks apply only in price mode. A description is required in every mode.
        if("price".equals(publishType)){
            if(price == null || TextUtils.isEmpty(price.trim())){
                UiUtils.showCenterToast(context, "报价不能为空");
                return false;
            }else if(!TextUtils.isEmpty(price) &&
                    isPriceOutOfRange(price)){
                // 限制报价范围为0.01-99999999999.99
                UiUtils.showCenterToast(context, "报价取值范围为0.01-99999999999.99");
                return false;
            }
        }

        if(TextUtils.isEmpty(desc)){
            UiUtils.showCenterToast(context, "报价描述不能为空");
            return false;
        }
        return true;
    }

    /**
     * Returns true when the value should be rejected. For example, "0.005" is below 0.01 and
     * rejected, "12.5" passes, and "abc" throws during parsing and is rejected. The upper bound is
     * 100e9F, which is 1e11.
     */
    private static boolean isPriceOutOfRange(String value) {
        try {
            float f = Float.valueOf(value);
            return f > 100e9F || f < 0.01F;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    protected boolean isHiddenViewVisible() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Both back paths show this dialog instead of finishing. DiscardPriceClickListener calls
     * finish.
     */
    @Override
    public void onBack(View view) {
        BaseAlertDialog.newInstance()
                .setTitle("提示")
                .setMessage("确定放弃发布此报价?")
                .setNegativeText("取消")
                .setPositiveText("退出")
                .setOnButtonClickListener(new DiscardPriceClickListener(this))
                .show(this);
    }

    @Override
    public void onBackPressed() {
        // view is passed as null because onBack never reads it.
        onBack(null);
    }
}
