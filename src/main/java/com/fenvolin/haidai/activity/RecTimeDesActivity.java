/*
 * Screen for editing the receive time as a minimum and a maximum number of days. Values stored by
 * AuthorityUtils.getReceiveTime prefill both fields and the minDays and maxDays strings. Later
 * edits go through MinDaysWatcher and MaxDaysWatcher, and saving is handled by the
 * ReceiveTimeSaveListener on the action bar's confirm text.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

public class RecTimeDesActivity extends BaseActivity{
    private static final Logger2 log = LoggerFactory2.getLogger("RecTimeDesActivity");
    Context context;
    private EditText minDaysEdit;					//minDays
    private EditText maxDaysEdit;						//maxDays
    private TextView confirmButton;		//确定按钮
    /**
     * These strings mirror the two fields and stay empty when no receive time is stored.
     */
    String maxDays = "";									//maxDays
    String minDays = "";									//minDays
    private View actionBarView;				//ActionBar对象,方便按钮控制
    LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_time_des);
        context = this;
        minDaysEdit = (EditText) findViewById(R.id.min_days);
        maxDaysEdit = (EditText) findViewById(R.id.max_days);
        ShopDetailData.ReceiveTime receiveTime = AuthorityUtils.getReceiveTime(context);
        // Without a stored receive time, both fields start blank.
        if (receiveTime != null) {
            minDaysEdit.setText(receiveTime.minDays + "");
            minDays = receiveTime.minDays + "";
            // The cursor goes after the last digit: minDays 12 gives the text "12" and selection
            // 2.
            minDaysEdit.setSelection((receiveTime.minDays + "").length());
            maxDaysEdit.setText(receiveTime.maxDays + "");
            maxDays = receiveTime.maxDays + "";
            maxDaysEdit.setSelection((receiveTime.maxDays + "").length());
        }

        // The watchers are attached after the prefill, so the setText calls above do not fire
        // them; that is why the strings are set directly.
        minDaysEdit.addTextChangedListener(new MinDaysWatcher(this));
        maxDaysEdit.addTextChangedListener(new MaxDaysWatcher(this));
        //初始化ActionBar
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        actionBarView = inflater.inflate(R.layout.actionbar_confirm_layout, null);
        TextView actionTitle = (TextView) actionBarView.findViewById(R.id.title);
        actionTitle.setText("收货时间");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        confirmButton = (TextView) actionBarView.findViewById(R.id.right_text);
        confirmButton.setOnClickListener(new ReceiveTimeSaveListener(this));
    }
}
