/*
 * Declares a Serializable class with no fields or methods, so an instance carries nothing but its
 * type.
 */
package com.jalnelix.vap.globalbuy.model.live;

import java.io.Serializable;

public class LiveEmptySerial implements Serializable {
}
