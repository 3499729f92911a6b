/*
 * Lets a shop pick one of two postage modes: a free-postage amount, or a weight threshold with a
 * postage amount. The three text fields hold copies of what is typed into the inputs. onCreate
 * reads the stored postage from AuthorityUtils, calls onItemRemoved to show the matching panel,
 * then fills that panel's inputs. It then attaches the click listeners and text watchers that
 * handle later edits. The confirm button sits in a custom action bar view with its own listener,
 * and onFailure closes loadingDialog and reports errors for request type 200.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.DecimalInputFilter;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

public class ShipPriceDesActivity extends BaseActivity {

    private static final Logger2 LOG = LoggerFactory2.getLogger("ShipPriceDesActivity");

    Context context;
    /**
     * Current postage mode: 1 for free postage, 2 for weight-based postage. onCreate sets it
     * before each onItemRemoved call so the field and the shown panel agree.
     */
    int postageType;

    /**
     * Copies of the three inputs' text. onItemRemoved resets the hidden panel's copies to ""
     * together with its inputs, so a copy never keeps a value its input no longer shows.
     */
    String freePostageText = "";
    String weightText = "";
    String postageAmountText = "";

    /**
     * Kept so onFailure can dismiss it; it is set to null after dismissal, so a later failure
     * skips the dismiss.
     */
    LoadingDialog loadingDialog = null;
    private TextView freePostageButton;
    private TextView weightPostageButton;
    private EditText freePostageAmountInput;
    private EditText weightInput;
    private EditText postageAmountInput;
    private View freePostageLayout;
    private View weightPostageLayout;
    private View postageDescView;
    private TextView confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ship_des_activity);
        context = this;

        // find views
        freePostageButton = (TextView) findViewById(R.id.free_postage_btn);
        weightPostageButton = (TextView) findViewById(R.id.weight_postage_btn);
        freePostageAmountInput = (EditText) findViewById(R.id.free_postage_edit_text);
        weightInput = (EditText) findViewById(R.id.woeight_input);
        postageAmountInput = (EditText) findViewById(R.id.postage_amount_input);
        // Only the weight input gets the decimal filter; the two amount inputs are not filtered
        // here.
        DecimalInputFilter filter = new DecimalInputFilter(2, 1);
        weightInput.setFilters(new InputFilter[] { filter });

        freePostageLayout = findViewById(R.id.free_postage_amount_panel);
        weightPostageLayout = findViewById(R.id.weight_price_panel);

        // populate data
        ShopDetailData.Postage p = AuthorityUtils.getPostage(context);
        if (p != null) {
            if (p.type == 1) {
                postageType = 1;
                // The panel switch runs before setText because switching clears the other panel's
                // inputs. For type 1 it clears weight and amount, then writes the free amount: a
                // freePostageAmount of 99 gives "99" in both the input and freePostageText.
                onItemRemoved(postageType);
                freePostageAmountInput.setText("" + p.freePostageAmount);
                freePostageText = "" + p.freePostageAmount;
            } else if (p.type == 2) {
                postageType = 2;
                onItemRemoved(postageType);
                weightInput.setText("" + p.weightThreshold);
                weightText = "" + p.weightThreshold;
                postageAmountInput.setText("" + p.postageAmount);
                postageAmountText = "" + p.postageAmount;
            } else {
                // default to free postage
                postageType = 1;
                onItemRemoved(postageType);
            }
        } else {
            postageType = 1;
            onItemRemoved(postageType);
        }

        // listeners
        freePostageButton.setOnClickListener(new FreeShipPriceClickListener(this));
        weightPostageButton.setOnClickListener(new WeightShipPriceClickListener(this));
        freePostageAmountInput.addTextChangedListener(new FreePostageTextWatcher(this));
        weightInput.addTextChangedListener(new WeightTextWatcher(this));
        postageAmountInput.addTextChangedListener(new PostageAmountTextWatcher(this));

        // title button
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        postageDescView = li.inflate(R.layout.title_button, null);
        TextView tv = (TextView) postageDescView.findViewById(R.id.title_button);
        tv.setText("邮费说明");
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(postageDescView, params);

        // The confirm button is looked up in the custom title view, not in the content layout, so
        // it exists only after the inflate above.
        confirmButton = (TextView) postageDescView.findViewById(R.id.ship_price_confirm_button);
        confirmButton.setOnClickListener(new ShipPriceSaveListener(this));

    }

    /**
     * Switches between the free-postage panel (1) and the weight-based postage panel (2),
     * clearing the inputs of the panel that gets hidden.
     * @param [index] postage type to show
     */
    void onItemRemoved(int index) {
        // Both branches put the selected drawable on the right of the chosen button and remove it
        // from the other; bounds must be set because setCompoundDrawables does not size the
        // drawable. Index 2 clears the free-postage input, and any other value clears weight and
        // amount, so only the shown panel keeps values. Focus moves to the first input of the
        // shown panel.
        if (index == 2) {
            Drawable right = context.getResources().getDrawable(R.drawable.selected);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            weightPostageButton.setCompoundDrawables(null, null, right, null);
            freePostageButton.setCompoundDrawables(null, null, null, null);

            freePostageAmountInput.clearFocus();
            freePostageAmountInput.setText("");
            freePostageText = "";

            // show hide panels
            freePostageLayout.setVisibility(View.GONE);
            weightPostageLayout.setVisibility(View.VISIBLE);
            weightInput.requestFocus();
        } else {
            Drawable right = context.getResources().getDrawable(R.drawable.selected);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            freePostageButton.setCompoundDrawables(null, null, right, null);
            weightPostageButton.setCompoundDrawables(null, null, null, null);

            weightInput.clearFocus();
            weightInput.setText("");
            weightText = "";

            postageAmountInput.clearFocus();
            postageAmountInput.setText("");
            postageAmountText = "";

            // show hide panels
            weightPostageLayout.setVisibility(View.GONE);
            freePostageLayout.setVisibility(View.VISIBLE);
            freePostageAmountInput.requestFocus();
        }
    }

    @Override
    protected void onFailure(int type, NetError error) {
        super.onFailure(type, error);
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        switch (type){
            case 200:
                int code = error.getCode();
                if(code == 11) {
                    UiUtils.showToast(context, "无法连接到网络，请检查后再试");
                }else if(code == 12000){
                    UiUtils.showToast(context, error.getMessage());
                }else{
                    UiUtils.showToast(this, "保存失败，请稍后再试!");
                }
                break;
        }
    }

}
