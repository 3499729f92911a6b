package com.qualator.upload;

import com.alibaba.fastjson.TypeReference;
import com.qualator.upload.model.UploadResult;

/**
 * Type reference of the upload result for a bytes upload.
 */
class BytesUploadCallback extends TypeReference<UploadResult> {

    /**
     * As a subclass it fixes UploadResult in its generic superclass, where TypeReference reads the
     * type at runtime.
     */
    final BytesUploadTask task;

    BytesUploadCallback(BytesUploadTask task) {
        this.task = task;
    }

}
