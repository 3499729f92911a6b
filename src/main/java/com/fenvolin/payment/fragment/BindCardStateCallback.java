/*
 * Reacts to each bind-card state query started by BindCardRequestTask and either ends the flow
 * through the fragment or schedules another query. It reaches the fragment through the task. When
 * a final state arrives it removes the task from the fragment's handler, so no queued re-query
 * fires afterwards. Analytics constants depend on payByBindCard. Failures, and a pending state
 * that outlasts the retries, fall back to the processing screen when paying by bind card and to a
 * toast otherwise.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.request.GetPaymentStateRequest.GetPaymentStateBean;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

/**
 * Handles the bind-card state. 10000 goes to handlePayResult, 10001 to handleErrorCode, 10002 is
 * polled again, and anything else finishes with action result 2.
 */
class BindCardStateCallback implements ResponseListener<GetPaymentStateBean> {
    final BindCardRequestTask task;

    BindCardStateCallback(BindCardRequestTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(GetPaymentStateBean result) {
        switch (result.payResult.status) {
            case 10000:
                task.fragment.hideLoading();
                // Removing the task drops any re-query still queued from an earlier pending
                // result.
                task.fragment.handler.removeCallbacks(task);
                task.fragment.handlePayResult(result.payResult, result.ticket, null);
                break;
            case 10001:
                task.fragment.hideLoading();
                task.fragment.handler.removeCallbacks(task);
                // Both branches below read verifyRequest.apiName, so the request stored by the
                // task must still be set here.
                task.fragment.handleErrorCode(result.payResult.errorCode, result.payResult.message);
                // Which constant group is reported depends only on payByBindCard; the error code
                // and message come from the response.
                if (task.fragment.payByBindCard) {
                    AnalysisAgent.sendBasicErrorEvent(task.fragment.getActivityContext(), 
                                                      0, 
                                                      ErrorCodes.buildErrorCode(10047, 
                                                                                21, 
                                                                                8, 
                                                                                task.fragment.verifyRequest.apiName,
                                                                                result.payResult.errorCode, 
                                                                                result.payResult.message));
                }
                else {
                    AnalysisAgent.sendBasicErrorEvent(task.fragment.getActivityContext(), 
                                                      0, 
                                                      ErrorCodes.buildErrorCode(10049, 
                                                                                6, 
                                                                                10, 
                                                                                task.fragment.verifyRequest.apiName,
                                                                                result.payResult.errorCode, 
                                                                                result.payResult.message));
                }
                break;
            case 10002:
                // 结果未出时延迟重新查询，最多 3 次
                if (task.retryCount < 3) {
                    task.retryCount++;
                    task.fragment.handler.postDelayed(task, (task.retryCount + 3) * 1000);
                }
                else {
                    // The retries are used up; hideLoading runs here because the retry branch left
                    // the loading indicator shown.
                    task.fragment.hideLoading();
                    if (task.fragment.payByBindCard) {
                        // Passes the ticket and message the task was built with to the processing
                        // screen.
                        task.fragment.openPayProcessing(task.bindTicket, task.bindMessage);
                    }
                    else {
                        ToastUtil.showToastRes(task.fragment.getActivityContext(), R.string.pay_bind_card_error);
                        AnalysisAgent.sendBasicErrorEvent(task.fragment.getActivityContext(), 
                                                          0, 
                                                          ErrorCodes.buildErrorCode(10020, 
                                                                          7, 
                                                                          10, 
                                                                          task.fragment.verifyRequest.apiName));
                    }
                }
                break;
            default:
                task.fragment.hideLoading();
                task.fragment.handler.removeCallbacks(task);
                task.fragment.finishWithActionResult(2);
                break;
        }
    }

    @Override
    public void onFailure(RequestFailure failure) {
        task.fragment.hideLoading();
        // A true return means the fragment handled the code itself, so neither analytics nor the
        // fallback runs.
        if (task.fragment.handleErrorCode(failure.error.getCode())) {
            return;
        }
        // Only server errors are reported; other failures skip analytics but still reach the
        // fallback below.
        if (failure.error.isServerError()) {
            if (task.fragment.payByBindCard) {
                AnalysisAgent.sendBasicErrorEvent(task.fragment.getActivityContext(), 
                                                  0, 
                                                  ErrorCodes.buildErrorCode(10047, 
                                                                            21, 
                                                                            8, 
                                                                            task.fragment.verifyRequest.apiName, 
                                                                            failure.error.getCode(), 
                                                                            failure.error.getMessage()));
            }
            else {
                AnalysisAgent.sendBasicErrorEvent(task.fragment.getActivityContext(), 
                                                  0, 
                                                  ErrorCodes.buildErrorCode(10049, 
                                                                            6, 
                                                                            10, 
                                                                            task.fragment.verifyRequest.apiName, 
                                                                            failure.error.getCode(), 
                                                                            failure.error.getMessage()));
            }
            
        }
        // A failed query is not retried; the flow ends with the same fallback used when the
        // pending retries run out.
        if (task.fragment.payByBindCard) {
            task.fragment.openPayProcessing(task.bindTicket, task.bindMessage);
        }
        else {
            ToastUtil.showToastRes(task.fragment.getActivityContext(), R.string.pay_bind_card_error);
        }
    }
}
