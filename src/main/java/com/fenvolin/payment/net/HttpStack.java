package com.fenvolin.payment.net;

import com.fenvolin.payment.net.HttpRequest;

import org.apache.http.HttpResponse;

import java.io.IOException;

/** Sends one request and gives back the raw response. */
interface HttpStack {
    HttpResponse execute(HttpRequest request) throws IOException;

    void release();

    void disconnect();
}
