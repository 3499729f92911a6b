/*
 * adapt decrypts before it unzips, so gunzip sees the decrypted bytes. An exception from either
 * step reaches the caller.
 */
package com.qualator.network.vap.core.config.adapter;

import android.content.Context;

import com.jalnelix.vap.android.DataUtils;
import com.jalnelix.vap.android.VapClient;

import java.util.Map;

/**
 * 按返回头还原返回体：X-SignKey时解密，X-Gzip为1时解压
 */
public class ResponseAdapter {
    private final Context context;
    private final Map<String, String> config;

    public ResponseAdapter(Context context, Map<String, String> config) {
        this.context = context;
        this.config = config;
    }

    public byte[] adapt(byte[] body, String gzip, String signKey) throws Exception {
        byte[] data = body;
        if (DataUtils.isNotEmpty(signKey)) {
            data = VapClient.getInstance().decrypt(data, signKey);
        }
        // Only the exact string "1" triggers gunzip. Null, "0" or "true" return the data as it is.
        return "1".equals(gzip) ? DataUtils.gunzip(data) : data;
    }
}
