/*
 * Carries one successful result. When run, it hands the request and data to the callback's
 * onSuccess2. VapCallback.dispatchResult posts it through ThreadUtils.
 */
package com.qualator.network.vap.core;

import com.jalnelix.vap.android.request.ApiRequest;

class SuccessTask implements Runnable{
    final VapCallback owner;
    final ApiRequest request;
    final Object data;

    SuccessTask(VapCallback owner, ApiRequest request, Object data){
        this.owner = owner;
        this.request = request;
        this.data = data;
    }

    @Override
    public void run() {
        owner.onSuccess2(request,data);
    }
}
