package com.geili.fenvolin.util;

import java.security.GeneralSecurityException;

/**
 * The gateway's "edata" encoding of a request body: {@link SafeUtil}'s encoding under the version
 * {@link #VERSION}; the gateway decodes it with {@link #decode}.
 */
public class DataEncoder {

    static final String VERSION = "edata";

    private DataEncoder() {
    }

    public static String encode(byte[] body) {
        return SafeUtil.encryptRequestData(null, body, VERSION);
    }

    public static byte[] decode(String edata) throws GeneralSecurityException {
        return SafeUtil.decryptRequestData(null, edata.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), VERSION);
    }
}
