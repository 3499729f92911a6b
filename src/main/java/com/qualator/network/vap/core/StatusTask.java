package com.qualator.network.vap.core;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.request.ApiRequest;
import com.qualator.network.vap.core.config.login.LoginHandler;

class StatusTask implements Runnable{
    final VapCallback owner;
    final Status status;
    final ApiRequest request;

    StatusTask(VapCallback owner, Status status, ApiRequest request){
        this.owner = owner;
        this.status = status;
        this.request = request;
    }

    @Override
    public void run() {
        // For code 2 the configured LoginHandler runs first, unless onLogin returns true. onStatus
        // is called exactly once on every path. That lookup needs init to have run, because
        // getConfig is null before it.
        if(status.getCode() == 2){
            if(owner.onLogin()){
                owner.onStatus(request,status);
            } else {
                LoginHandler executor = VapCore.getInstance().getConfig().getLoginHandler();
                if(executor != null){
                    executor.onLogin();
                    owner.onStatus(request,status);
                } else {
                    owner.onStatus(request,status);
                }
            }
        } else {
            owner.onStatus(request,status);
        }
    }
}
