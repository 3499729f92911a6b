package com.fenvolin.payment.request;

import com.android.internal.util.Predicate;

/**
 * 
 * 请求后返回的结果回调
 * 
 */
public interface ResponseListener<T> {

    /**
     * Interface fields are static final; initialising this one calls loadHack once.
     */
    boolean hackLoaded = loadHack();

    static boolean loadHack() {
        // never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * Called on the main thread. The value is never null, because null parse results are turned
     * into failures.
     */
    public void onSuccess(T response);
    
    public void onFailure(RequestFailure failure);
    
}
