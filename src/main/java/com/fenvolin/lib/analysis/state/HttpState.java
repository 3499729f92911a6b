/*
 * Tracks one HTTP request from creation to end as timestamps, byte counts and a status, moving
 * through ready, sent and complete states. Setters for bytes, status code and description are
 * ignored once end() has marked it complete, so late callbacks cannot change a finished record.
 * setUrl stores a shortened URL, and the getters feed a report built from the differences between
 * the start, connected and finish times.
 */
package com.fenvolin.lib.analysis.state;

import com.fenvolin.lib.analysis.util.UrlParser;

import java.util.Map;

public class HttpState {

    /**
     * States are ordered integers so the is-checks compare with >=; a later state implies every
     * earlier one.
     */
    private static final int STATE_READY = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_SENT = 3;
    private static final int STATE_COMPLETE = 4;

    private long connectedTime;
    private int state;
    private String url;
    private long startTime;
    private long finishTime;
    private long receivedLength;
    private long sentLength;
    private int statusCode;
    private String statusDesc;


    public HttpState() {
        startTime = System.currentTimeMillis();
        // Connected time starts equal to start time, so if setConnected never records a time the
        // request phase measures as zero.
        connectedTime = startTime;
        state = STATE_READY;
    }

    public void setConnected() {
        // Updates the time only while the state is still below connected; each call before
        // setBytesSent or end() overwrites it, and later calls leave it as is.
        if (!isConnected()) {
            connectedTime = System.currentTimeMillis();
        }
    }

    private boolean isConnected() {
        return state >= STATE_CONNECTED;
    }

    public void setBytesReceived(long contentLength) {
        if (!isComplete()) {
            this.receivedLength = contentLength;
        }
    }

    public void setBytesSent(long sentLength) {
        if (!isComplete()) {
            // Reporting sent bytes moves the state to sent, which also stops setConnected from
            // changing the connected time.
            this.state = STATE_SENT;
            this.sentLength = sentLength;
        }
    }

    public void setStatusCode(int statusCode) {
        if (!isComplete()) {
            this.statusCode = statusCode;
        }
    }

    public void setStatusDesc(String statusDesc) {
        if (!isComplete()) {
            this.statusDesc = statusDesc;
        }
    }

    public boolean isComplete() {
        return state >= STATE_COMPLETE;
    }

    public boolean isSent() {
        return state >= STATE_SENT;
    }

    public HttpState end() {
        // There is no completeness check here, so a second call stamps a new finish time;
        // returning this lets a caller end and hand on the record in one expression.
        finishTime = System.currentTimeMillis();
        state = STATE_COMPLETE;
        return this;
    }


    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getUrl() {
        return url;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSentLength() {
        return sentLength;
    }

    public long getReceivedLength() {
        return receivedLength;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getConnectedTime() {
        return connectedTime;
    }

    public void setUrl(String url) {
        if (url.contains("?")) {
            String wholePath = UrlParser.getWholePath(url);
            Map<String, String> params = UrlParser.getParams(url);
            if (params != null && params.containsKey("rmethod")) {
                this.url = wholePath + "?rmethod=" + params.get("rmethod");
            } else {
                this.url = wholePath;
            }
        } else {
            this.url = url;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HttpState{")
                .append("connectedTime=")
                .append(connectedTime)
                .append(", state=")
                .append(state)
                .append(", url='")
                .append(url)
                .append('\'')
                .append(", startTime=")
                .append(startTime)
                .append(", finishTime=")
                .append(finishTime)
                .append(", receivedLength=")
                .append(receivedLength)
                .append(", sentLength=")
                .append(sentLength)
                .append(", statusCode=")
                .append(statusCode)
                .append(", statusDesc='")
                .append(statusDesc)
                .append('\'')
                .append('}');
        return builder.toString();
    }
}
