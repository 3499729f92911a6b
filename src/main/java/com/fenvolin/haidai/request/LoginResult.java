/*
 * Holds the user parsed from a login reply; null when absent.
 */
package com.fenvolin.haidai.request;

import com.fenvolin.haidai.model.FenvolinUserInfo;

public class LoginResult {
    public FenvolinUserInfo user;
}
