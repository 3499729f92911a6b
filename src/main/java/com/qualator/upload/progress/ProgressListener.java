package com.qualator.upload.progress;

public interface ProgressListener {

    /**
     * 回调上传进度
     *
     * @param value 进度信息
     */
    void onProgress(Progress value);
}
