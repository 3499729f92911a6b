/*
 * Builds the header map of an outgoing STOMP frame in a fluent style: newHeader creates an empty
 * builder, each setter stores one standard header key and returns the same instance, and getHeader
 * hands the map to StompFrame.create. Only some of the key constants have setters; others name
 * headers read from incoming frames, such as subscription in StompWebSocketListener.
 */
package com.jalnelix.stompbridge;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StompHeader implements Serializable {

    public static final String ACCEPT_VERSION = "accept-version";
    public static final String HOST = "host";
    public static final String LOGIN = "login";
    public static final String PASSCODE = "passcode";
    public static final String HEART_BEAT = "heart-beat";
    public static final String VERSION = "version";
    public static final String SESSION = "session";
    public static final String SERVER = "server";
    public static final String DESTINATION = "destination";
    public static final String ID = "id";
    public static final String ACK = "ack";
    public static final String TRANSACTION = "transaction";
    public static final String RECEIPT = "receipt";
    public static final String MESSAGE_ID = "message-id";
    public static final String SUBSCRIPTION = "subscription";
    public static final String RECEIPT_ID = "receipt-id";
    public static final String MESSAGE = "message";

    /**
     * Calling a setter twice for the same key keeps only the last value, since this is a HashMap.
     */
    private Map<String, String> mHeader = new HashMap<>();

    /**
     * Private, so instances come only from newHeader.
     */
    private StompHeader() {
    }

    public static StompHeader newHeader() {
        return new StompHeader();
    }

    /**
     * CONNECT header, 用于确认Stomp版本号
     */
    public StompHeader acceptVersion(String val) {
        // String.valueOf turns a null argument into the text "null" rather than leaving the header
        // out, and every setter below does the same.
        mHeader.put(ACCEPT_VERSION, String.valueOf(val));
        return this;
    }

    /**
     * CONNECT header, 要链接的主机
     */
    public StompHeader host(String val) {
        mHeader.put(HOST, String.valueOf(val));
        return this;
    }


    /**
     * 代表你要发送、接受消息的队列
     */
    public StompHeader destination(String val) {
        mHeader.put(DESTINATION, String.valueOf(val));
        return this;
    }

    /**
     * SUBSCRIBE、UNSUBSCRIBE 的订阅ID
     */
    public StompHeader id(String val) {
        mHeader.put(ID, String.valueOf(val));
        return this;
    }

    /**
     * SEND、COMMIT、ABORT
     * 给定你在一个事务中的一个单独的id
     */
    public StompHeader transaction(String val) {
        mHeader.put(TRANSACTION, String.valueOf(val));
        return this;
    }

    /**
     * ACK
     * 消息的唯一id
     */
    public StompHeader messageId(String val) {
        mHeader.put(MESSAGE_ID, String.valueOf(val));
        return this;
    }

    /**
     * ACK
     * 和SUBSRCIBE帧的id是一个东西
     */
    public StompHeader subscription(String val) {
        mHeader.put(SUBSCRIPTION, String.valueOf(val));
        return this;
    }

    /**
     * RECEIPT
     * 对应请求帧中 receipt 的回执id
     */
    public StompHeader receiptId(String val) {
        mHeader.put(RECEIPT_ID, String.valueOf(val));
        return this;
    }

    /**
     * Returns the live map; StompFrame.create stores it by reference, so later setter calls also
     * change the frame.
     */
    public Map<String, String> getHeader() {
        return mHeader;
    }
}
