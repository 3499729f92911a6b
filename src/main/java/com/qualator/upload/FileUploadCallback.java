package com.qualator.upload;

import com.alibaba.fastjson.TypeReference;
import com.qualator.upload.model.UploadResult;

/**
 * Type reference of the upload result for a file upload.
 */
class FileUploadCallback extends TypeReference<UploadResult> {

    /**
     * As a subclass it fixes UploadResult in its generic superclass, where TypeReference reads the
     * type at runtime.
     */
    final FileUploadTask task;

    FileUploadCallback(FileUploadTask task) {
        this.task = task;
    }

}
