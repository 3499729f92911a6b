package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;
import com.qualator.framework.annotation.Export;

/**
 * 回复处理接口
 */
@Export
public interface ResponseHandler<T> {

    /**
     * Interface fields are implicitly static and final, so every handler shares this one logger
     * without declaring its own.
     */
    Logger2 logger = ImHelper.getLogger();
    /**
     * 解析回复
     */
    T parseResponse(Packet response);

    /**
     * 分发结果
     */
    void deliverResult(T result);

    /**
     * 返回码为错误
     */
    void onErrorCode(int code);

    /**
     * 处理异常
     *
     * @param errCode 错误码
     * @param desc    错误描述
     */
    void onError(int errCode, String desc);

    /**
     * Upload progress (0-100) of a message with a picture or voice; ignored unless overridden.
     */
    default void onProgress(int progress) {
    }
}
