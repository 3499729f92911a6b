/*
 * Parameterless request body for the cart-count call, adding nothing to BaseRequest.
 */
package com.fenvolin.haidai.utils;

import com.jalnelix.vap.android.BaseRequest;

final class CartNumRequest extends BaseRequest {
}
