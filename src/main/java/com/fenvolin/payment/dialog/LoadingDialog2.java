/*
 * Lists pay types and forwards the user's choice to a PayTypeSelectListener. Tapping a row reports
 * that row's PayTypeInfo, the back button reports onBack, and cancelling the dialog reports
 * onCancel. setPayTypeList rebuilds the rows from scratch on each call, inflating one
 * pay_item_pay_type view per entry in list order. The callback may be set before or after the
 * list, because each handler reads the field when the click happens.
 */
package com.fenvolin.payment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.callback.PayTypeSelectListener;
import com.fenvolin.payment.model.PayTypeInfo;

import java.util.List;

/** The list of pay types to choose from; a type whose status is 2 cannot be picked. */
public class LoadingDialog2 extends Dialog {
    private PayTypeSelectListener callback;
    private int dialogId;

    private LoadingDialog2(Activity activity) {
        super(activity);
        setContentView(R.layout.pay_dialog_pay_type_list);
        findViewById(R.id.pay_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBack();
                }
            }
        });
        // This fires when the dialog is cancelled, for example by the back key. A plain dismiss
        // does not trigger it.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public static LoadingDialog2 create(Activity activity) {
        return new LoadingDialog2(activity);
    }

    public void setCallback(PayTypeSelectListener callback) {
        this.callback = callback;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setPayTypeList(List<PayTypeInfo> payTypes) {
        ViewGroup container = (ViewGroup) findViewById(R.id.container_pay_type);
        // Old rows are removed first so that repeated calls do not stack rows. A null list leaves
        // the container empty.
        container.removeAllViews();
        if (payTypes == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The loop variable is final so each row's click handler captures and reports its own
        // entry.
        for (final PayTypeInfo payType : payTypes) {
            View item = inflater.inflate(R.layout.pay_item_pay_type, container, false);
            ((TextView) item.findViewById(R.id.pay_type_name)).setText(payType.name);
            ((TextView) item.findViewById(R.id.pay_type_info)).setText(payType.info);
            // A disabled view does not perform clicks, so a row with status 2 is shown but never
            // reaches onSelect.
            item.setEnabled(payType.status != 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onSelect(payType);
                    }
                }
            });
            container.addView(item);
        }
    }
}
