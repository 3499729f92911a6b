/*
 * Receives ImageUploader results: a scheme URL on success, or a message and cause on failure.
 */
package com.fenvolin.haidai.utils;

public interface UploadCallback {

    void onSuccess(String imgId);

    void onFailure(String msg, Throwable e);
}
