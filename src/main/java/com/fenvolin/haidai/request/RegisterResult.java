/*
 * Parsed registration reply; statusCode stays -1 until read from the reply.
 */
package com.fenvolin.haidai.request;

import com.fenvolin.haidai.model.FenvolinUserInfo;

public class RegisterResult {
    public FenvolinUserInfo user;
    public int statusCode = -1;
}
