/*
 * Holds uid, state, hangup_state and unknown fields while a CustomStatusInfo is assembled. The
 * setters return the builder for chaining, and build delegates to buildStatus.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CustomStatusInfoBuilder extends Message.Builder<CustomStatusInfo, CustomStatusInfoBuilder> {
    /**
     * Each field stays null unless set, and the adapter leaves a null field out of the encoded
     * message.
     */
    public Long uid;
    public Integer state;
    public Integer hangup_state;

    public CustomStatusInfoBuilder() {
    }

    @Override
    public CustomStatusInfo build() {
        return this.buildStatus();
    }

    public CustomStatusInfoBuilder setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public CustomStatusInfoBuilder setState(Integer state) {
        this.state = state;
        return this;
    }

    public CustomStatusInfoBuilder setHangupState(Integer hangup_state) {
        this.hangup_state = hangup_state;
        return this;
    }

    public CustomStatusInfo buildStatus() {
        // Passes the current field values as they are, so calling it twice yields two messages
        // with the same contents.
        return new CustomStatusInfo(this.uid, this.state, this.hangup_state, this.buildUnknownFields());
    }
}
