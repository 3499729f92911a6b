/*
 * Bottom sheet for choosing a product variant and a quantity, then either creating an order or
 * adding the item to the cart. onCreate reads the arguments, and onViewCreated wires the views and
 * builds the variant chips. Later changes go through selectSku/updateSelectedSku and
 * changeQuantity, which keep quantity, the stock text and the plus button in step. buyNow and
 * addToCart each re-check the same rules before sending a request. quantity and selectedSkuIndex
 * are static, so any other instance shares them; onDestroyView resets them to 1 and 0.
 */
package com.fenvolin.haidai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.CodecUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.utils.WebViewLauncher;
import com.fenvolin.haidai.widget.FlowLayout;
import com.jalnelix.vap.commonserver.CommonserverService;
import com.jalnelix.vap.commonserver.model.ReqAddCart;
import com.jalnelix.vap.commonserver.model.ReqBuyCart;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;

public class ProductSKUDialog extends DialogFragment implements View.OnClickListener {
    private TextView priceView;
    private FlowLayout skuContainer;
    private ImageView minusButton, plusButton;
    EditText quantityInput;
    private TextView stockView;
    private String productName, productImage, productId, price;
    /**
     * Stock for the current choice: the total from the arguments at first, then the selected
     * variant's stock. In this class it only chooses which empty-quantity message is shown.
     */
    int stockSum;
    /**
     * One chip per variant, in the same order as skus; each chip's index is also set as its tag.
     */
    private TextView skuViews[];
    /**
     * Static: changed by the quantity buttons and by variant selection, and reset to 1 when the
     * view is destroyed.
     */
    static int quantity = 1;
    /**
     * Static index of the highlighted chip; selectSku clears the chip at this index before moving
     * it.
     */
    private static int selectedSkuIndex = 0;
    /**
     * skuSelected gates buyNow and addToCart, isBuy chooses which of the two the action buttons
     * run, and isSale keeps the argument price across variant changes.
     */
    private boolean isSale, isBuy, skuSelected = false;
    /**
     * skuId stays empty when the product has no variants, and that empty id is what gets sent.
     */
    private String skuId = "", reqId;
    /**
     * Static, so each constructor call that takes a source overwrites it for all instances.
     */
    private static int sourceType;
    /**
     * Static; updated together with quantity whenever a variant change clamps it or raises it.
     */
    static int lastValidQuantity = 0;
    Context context;
    private ArrayList<ProductData.SkuInfo> skus;

    private Handler handler;
    private boolean hasSkus;

    /**
     * Fragments are re-created through a public no-argument constructor; this path leaves handler
     * null and sourceType unchanged.
     */
    public ProductSKUDialog() {
    }

    public ProductSKUDialog(Handler handler, int from) {
        this.handler = handler;
        sourceType = from;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(2, R.style.dialogFullscreen); // 显示形式
        // getArguments must be non-null here, or the next line throws; all product data comes from
        // this bundle.
        Bundle bundle = getArguments();
        skus = (ArrayList<ProductData.SkuInfo>) bundle.getSerializable("product_skus");
        productName = bundle.getString("product_name");
        productImage = bundle.getString("product_img");
        productId = bundle.getString("product_id");
        stockSum = bundle.getInt("stock_sum", 0);
        price = bundle.getString("product_salePrice");
        isSale = bundle.getBoolean("product_isSale");
        isBuy = bundle.getBoolean("product_isBuy");
        reqId = bundle.getString("reqID");
        // A null or empty variant list makes renderSkuViews show a single preselected default
        // chip.
        hasSkus = skus != null && skus.size() > 0;
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_product_sku, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WdImageView productImageView = (WdImageView) view.findViewById(R.id.iv_pro_img);
        productImageView.load(productImage);
        TextView productNameView = (TextView) view.findViewById(R.id.tv_title);
        productNameView.setText(productName);
        priceView = (TextView) view.findViewById(R.id.tv_pri);
        priceView.setText(price);
        skuContainer = (FlowLayout) view.findViewById(R.id.fl_sku_panel);

        quantityInput = (EditText) view.findViewById(R.id.et_update_num);
        stockView = (TextView) view.findViewById(R.id.tv_stock);
        minusButton = (ImageView) view.findViewById(R.id.iv_dec);
        plusButton = (ImageView) view.findViewById(R.id.iv_add);

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_addcart).setOnClickListener(this);
        view.findViewById(R.id.tv_buy_now).setOnClickListener(this);

        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        // Minus starts disabled, matching the starting quantity of 1.
        setMinusEnabled(false);

        quantityInput.setOnEditorActionListener(new QuantityEditorActionListener(this));
        quantityInput.addTextChangedListener(new QuantityTextWatcher(this));
        // Reset before the chips are built, because renderSkuViews sets it back to true in the
        // no-variant and single-variant cases.
        skuSelected = false;   // 置为false

        renderSkuViews();
    }

    void setMinusEnabled(boolean enabled) {
        minusButton.setClickable(enabled);
        minusButton.setImageResource(enabled ? R.drawable.icon_dec_gray : R.drawable.icon_dec_gray_disable);
    }

    void setPlusEnabled(boolean enabled) {
        plusButton.setClickable(enabled);
        plusButton.setImageResource(enabled ? R.drawable.icon_add_gray : R.drawable.icon_add_gray_disable);
    }

    /**
     * Fills the flow panel with chips and shows the starting stock. Each chip is capped at screen
     * width minus 44dp; e.g. a 1080px screen at density 3 gives 1080 - 132 = 948px. It is then
     * measured with unspecified specs (0, 0), so the flow layout gets its natural size plus an
     * 18px right margin.
     */
    private void renderSkuViews() {
        skuContainer.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (hasSkus) {
            int skuSize = skus.size();
            skuViews = new TextView[skuSize];
            for (int index = 0; index < skuSize; index++) {
                ProductData.SkuInfo skuInfo = skus.get(index);
                View view = inflater.inflate(R.layout.item_layout_sku, null);
                skuViews[index] = (TextView) view.findViewById(R.id.tv_sku);
                skuViews[index].setText(CodecUtils.replaceLineBreaks(skuInfo.title));
                skuViews[index].setTag(index);
                int skuMaxWidth = UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 44.0F);
                skuViews[index].setMaxWidth(skuMaxWidth);
                if (view != null) {
                    view.measure(0, 0);
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
                    lp.setMargins(0, 0, 18, 0);
                    view.setLayoutParams(lp);
                }
                skuContainer.addView(view);

                // sku click listener
                skuViews[index].setOnClickListener(new QuantityTagClickListener(this));
            }
            //若只有一个sku,则默认选中
            if (skuSize == 1) {
                selectSku(selectedSkuIndex);
            }
        } else {
            // 没有sku
            View view = inflater.inflate(R.layout.item_layout_sku, null);
            // Without variants a fixed default-model chip is shown preselected, so the action
            // buttons are not blocked and skuId stays empty.
            TextView skuView = (TextView) view.findViewById(R.id.tv_sku);
            skuView.setText("默认型号");
            int skuMaxWidth = UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 44.0F);
            skuView.setMaxWidth(skuMaxWidth);
            if (view != null) {
                view.measure(0, 0);
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
                lp.setMargins(0, 0, 18, 0);
                view.setLayoutParams(lp);
            }
            skuContainer.addView(view);

            skuView.setSelected(true);
            skuSelected = true;
        }
        // Runs after any auto-selection, which has already replaced stockSum with that variant's
        // stock, so the text matches the selected variant.
        stockView.setText(String.valueOf(stockSum));
    }

    /**
     * Moves the highlight from the previous chip to index, then updates stock, price and skuId.
     * The old chip must be cleared before selectedSkuIndex is overwritten.
     */
    void selectSku(int index) {
        skuSelected = true;
        skuViews[selectedSkuIndex].setSelected(false);
        skuViews[index].setSelected(true);
        selectedSkuIndex = index;
        updateSelectedSku(index);
    }

    /**
     * Applies a variant's stock to quantity. Example: quantity 5 with stock 3 shows a toast and
     * sets quantity to 3. Stock 0 sets it to 0, and a later variant with stock 2 raises it from 0
     * back to 1. Plus stays enabled only while quantity is below stock.
     */
    private void updateSelectedSku(int index) {
        if (skus == null || index >= skus.size()) return;
        ProductData.SkuInfo info = skus.get(index);
        if (info != null) {
            int stock = parseStock(info.stock);
            stockSum = stock;
            if (stock < quantity) { //超过库存则设置为最大值
                UiUtils.showCenterToast(context, "超过库存数量，默认最大数");
                quantityInput.setText(String.valueOf(stock));
                lastValidQuantity = stock;
                quantity = stock;
            }
            if (stock > 0 && quantity == 0) { // 原最大值为0， 后修改为大于0
                lastValidQuantity = 1;
                quantity = 1;
                quantityInput.setText("1");
            }
            if (quantity < stock) {
                setPlusEnabled(true);
            } else {
                setPlusEnabled(false);
            }
            // On sale, the price from the arguments is kept for every variant; otherwise each
            // variant's own price replaces it.
            price = isSale ? price : info.price;
            priceView.setText(price);
            stockView.setText(String.valueOf(stock));
            skuId = info.skuID;
        }
    }

    /**
     * Empty, null or non-numeric text gives 0, which the callers treat as no stock.
     */
    private int parseStock(String stock) {
        int stockNum = 0;
        if (!TextUtils.isEmpty(stock)) {
            try {
                stockNum = Integer.valueOf(stock);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stockNum;
    }



    @Override
    public void onStart() {
        // The window is sized only when a dialog exists: full width, anchored to the bottom and
        // two thirds of the screen tall, so a 1920px screen gives 1280px. super.onStart also runs
        // only in that case.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int screenHeight = com.fenvolin.lib.utils.ScreenUtils.getScreenHeight(context);
            params.height = 2 * screenHeight / 3;
            window.setAttributes(params);
            super.onStart();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_addcart: // 添加到购物车
            // Both action buttons run the same branch; isBuy from the arguments, not the button
            // pressed, decides between ordering and adding to the cart.
            case R.id.tv_buy_now: // 立即购买
                if (isBuy) {
                    buyNow();
                } else {
                    addToCart();
                }
                break;
            case R.id.iv_add:
            case R.id.iv_dec:
                changeQuantity(viewId);
                break;
            case R.id.iv_close: // 关闭
                dismissDialog();
                break;
        }
    }

    /**
     * Checks three things in order: a variant is chosen, quantity is above 0 with non-empty input,
     * and quantity does not exceed the stock on screen. It then opens the order-creation page in a
     * web view and closes the dialog.
     */
    private void buyNow() {
        if (!skuSelected) {
            Toast.makeText(context, "请选择型号", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The out-of-stock message is shown when stockSum is 0; otherwise the at-least-one
            // message is shown.
            if (quantity <= 0 || TextUtils.isEmpty(quantityInput.getText())) {
                if (stockSum == 0) {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "至少添加1件", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Stock is read back from the on-screen text, so it reflects the last variant shown,
            // or 0 if the text is not a number.
            int stockNum = parseStock(stockView.getText().toString());
            if (quantity > stockNum) {
                Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        ReqBuyCart reqBuyCart = new ReqBuyCart();
        reqBuyCart.setItemId(productId);
        reqBuyCart.setSkuId(skuId);
        reqBuyCart.setNum(quantity);
        reqBuyCart.setPrice(price);

        //创建订单
        WebViewLauncher.openWebViewWithApi(context, "commonserver", "order.createOrder", "1.0", reqBuyCart,"确认购买");
        dismissDialog();
    }

    /**
     * Same checks as buyNow. The add-cart request also carries reqID from the arguments, the
     * dialog stays open here, and AddToCartCallback receives this dialog.
     */
    private void addToCart() {
        if (!skuSelected) {
            Toast.makeText(context, "请选择型号", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (quantity <= 0 || TextUtils.isEmpty(quantityInput.getText())) {
                if (stockSum == 0) {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "至少添加1件", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            int stockNum = parseStock(stockView.getText().toString());
            if (quantity > stockNum) {
                Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        ReqAddCart reqAddCart = new ReqAddCart();
        reqAddCart.setItemId(productId);
        reqAddCart.setNum(String.valueOf(quantity));
        reqAddCart.setSkuId(skuId);
        reqAddCart.put("reqID", reqId);

        CommonserverService commonserverService = VapCore.getInstance().getService(CommonserverService.class);
        commonserverService.addCart(reqAddCart, new AddToCartCallback(this,this));

    }

    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Plus increments without a stock check here; minus never goes below 0. Setting the text fires
     * the QuantityTextWatcher added in onViewCreated.
     */
    void changeQuantity(int id) {
        if (id == R.id.iv_add) {
            quantity++;
        } else {
            if (quantity != 0) {
                quantity--;
            }
        }
        quantityInput.setText(quantity + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared static state so the next dialog starts at quantity 1 and the first
        // chip.
        quantity = 1;
        selectedSkuIndex = 0;
    }
}
