/*
 * Carries one id value parsed from a response, and toString renders it as IdResult{id='…'} with
 * quotes around the value.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import java.io.Serializable;

public class IdResult implements Serializable {

    public String id;

    @Override
    public String toString() {
        return "IdResult{" +
                "id='" + id + '\'' +
                '}';
    }
}
