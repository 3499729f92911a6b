package com.qualator.httpdns.net;

import com.qualator.httpdns.model.HttpDnsResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Sends one request to the HTTP DNS service.
 */
public interface HttpClient2 {

    HttpDnsResponse request(String url, Map<String, String> headers, byte[] body) throws HttpCodeException, IOException;
}
