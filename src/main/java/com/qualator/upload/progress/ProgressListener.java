package com.qualator.upload.progress;

import com.android.internal.util.Predicate;

public interface ProgressListener {

    /**
     * Interface fields are implicitly static final, so initialize runs once, when the interface is
     * initialized, and always yields true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * 回调上传进度
     *
     * @param value 进度信息
     */
    void onProgress(Progress value);
}
