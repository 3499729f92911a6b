/*
 * Shows the supported banks as an expandable list: onCreate reads uid, buyerId and uss from the
 * intent, wires the views, then loads pay types with those values. On success SupportBanksCallback
 * fills the adapter, expands every group and shows the close button through the package-visible
 * fields.
 */
package com.fenvolin.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.adapter.BankCardAdapter;
import com.fenvolin.payment.api.PayApiProvider;
import com.fenvolin.payment.view.LoadingInfoView;

public class SupportBankCardsActivity extends BaseActivity
{
    private ExpandableListView bankList;

    /**
     * Package-visible so SupportBanksCallback can update them.
     */
    BankCardAdapter adapter;
    LoadingInfoView loadingView;
    ImageView closeButton;

    private String uid;
    private String buyerId;
    private String uss;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_activity_support_bank_cards);

        // Order matters: the extras and the adapter must exist before loadSupportBanks, whose
        // request uses the extras and whose callback fills the adapter.
        readIntentExtras();
        initViews();
        loadSupportBanks();
    }

    private void readIntentExtras()
    {
        Intent intent = getIntent();

        uid = intent.getStringExtra("uid");

        buyerId = intent.getStringExtra("buyerId");
        uss = intent.getStringExtra("uss");
    }

    public void initViews()
    {
        loadingView = (LoadingInfoView) findViewById(R.id.support_banks_loading);
        bankList = (ExpandableListView) findViewById(R.id.support_banks_list);

        adapter = new BankCardAdapter(this);
        bankList.setAdapter(adapter);
        bankList.setOnGroupClickListener(new ExpandableGroupClickListener(this));

        closeButton = (ImageView) findViewById(R.id.support_banks_close);
        closeButton.setOnClickListener(new CloseSupportBankListener(this));
    }

    private void loadSupportBanks()
    {
        PayApiProvider.getInstance(this).loadPayTypes(uid, buyerId, uss, new SupportBanksCallback(this));
    }

    final void expandAllGroups()
    {
        bankList.setVisibility(View.VISIBLE);
        // Expands only groups not already open; with zero groups the list is just made visible.
        for (int i = 0; i < adapter.getGroupCount(); i++)
        {
            if (!bankList.isGroupExpanded(i))
            {
                bankList.expandGroup(i);
            }
        }
    }
}
