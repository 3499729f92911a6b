/*
 * Gathers the seven CustomServiceInfo values in public mutable fields, set directly or through
 * setters that each return this for chaining. build then turns them into an immutable message.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CustomServiceInfoBuilder extends Message.Builder<CustomServiceInfo, CustomServiceInfoBuilder> {
  public Long uid;

  public String sid;

  public String account_id;

  public String name;

  public String headimg;

  public Integer state;

  public Integer hangup_state;



  public CustomServiceInfoBuilder setUid(Long uid) {
    this.uid = uid;
    return this;
  }

  public CustomServiceInfoBuilder setSid(String sid) {
    this.sid = sid;
    return this;
  }

  /**
   * The setter name is camel-cased, but the field it writes keeps the wire name account_id.
   */
  public CustomServiceInfoBuilder setAccountId(String account_id) {
    this.account_id = account_id;
    return this;
  }

  public CustomServiceInfoBuilder setName(String name) {
    this.name = name;
    return this;
  }

  public CustomServiceInfoBuilder setHeadimg(String headimg) {
    this.headimg = headimg;
    return this;
  }

  public CustomServiceInfoBuilder setState(Integer state) {
    this.state = state;
    return this;
  }

  public CustomServiceInfoBuilder setHangupState(Integer hangup_state) {
    this.hangup_state = hangup_state;
    return this;
  }

  /**
   * Passes the fields as they are, nulls included, together with the unknown bytes gathered by
   * addUnknownFields. The fields are not cleared, so later sets can build another message from the
   * same builder.
   */
  public CustomServiceInfo build() {
    return new CustomServiceInfo(uid, sid, account_id, name, headimg, state, hangup_state, buildUnknownFields());
  }
}
