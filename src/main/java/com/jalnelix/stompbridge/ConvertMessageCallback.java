/*
 * Turns the raw-string MessageCallback into a typed one: onMessage parses the body with the
 * injected MessageConverter into the class given to the constructor, then passes the result and
 * the headers to handle.
 */
package com.jalnelix.stompbridge;

import com.jalnelix.stompbridge.callback.MessageCallback;

import java.util.Map;

/**
 * 将消息体自动转换为指定类型的回调
 */
public abstract class ConvertMessageCallback<T> implements MessageCallback {
    private Class<T> type;
    private MessageConverter converter;

    public ConvertMessageCallback(Class<T> type) {
        if (type == null) {
            throw new StompException("ConvertMessageCallback constructor params can not be null!");
        }
        this.type = type;
    }

    /**
     * 设置转换器
     */
    public void setConverter(MessageConverter converter) {
        this.converter = converter;
    }


    @Override
    public void onMessage(Map<String, String> stompHeader, String msg) {
        // Without a converter the message is dropped silently; StompWebSocketListener sets the
        // client's converter before each dispatch.
        if (converter != null) {
            T message = converter.parse(msg, type);
            handle(stompHeader, message);
        }

    }

    public abstract void handle(Map<String, String> stompHeader, T t);
}
