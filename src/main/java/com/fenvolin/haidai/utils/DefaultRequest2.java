/*
 * Empty BaseRequest that WebViewLauncher sends when a caller supplies no request.
 */
package com.fenvolin.haidai.utils;

import com.jalnelix.vap.android.BaseRequest;

final class DefaultRequest2 extends BaseRequest {

}
