/*
 * Serializable response holding a single code string; toString prints it quoted for logging.
 */
package com.jalnelix.vap.globalbuy.model.user;

import java.io.Serializable;

public class ResUserGetCode implements Serializable {
    public String code;

    @Override
    public String toString() {
        return "ResUserGetCode{" +
                "code='" + code + '\'' +
                '}';
    }
}
