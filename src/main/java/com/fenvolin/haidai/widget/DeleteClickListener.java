/*
 * Asks for confirmation before a delete by showing an alert dialog on the header view's context,
 * and hands the button choice to a DeleteConfirmCallback built with this listener.
 */
package com.fenvolin.haidai.widget;

import android.app.Activity;
import android.view.View;

import com.fenvolin.haidai.dialog.BaseAlertDialog;

class DeleteClickListener implements View.OnClickListener {

	final DynamicDetailHeaderView headerView;

	DeleteClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}
    @Override
    public void onClick(View v) {
    	// The cast needs headerView.context to be an Activity; any other Context type throws
    	// ClassCastException here.
    	BaseAlertDialog.newInstance().setTitle("提示").setMessage("确定删除吗?").setPositiveText("确定").setNegativeText("取消").setOnButtonClickListener(new DeleteConfirmCallback(this)).show((Activity) headerView.context);
    
    }
}
