/*
 * Holds the reply to editing a live stream, which carries only its id.
 */
package com.jalnelix.vap.globalbuy.model.live;

import java.io.Serializable;

/**
 * 编辑直播
 *
 */
public class ResLiveAddUpdate implements Serializable {
    public String id;

    /**
     * Wraps the id in quotes, so a null id prints as 'null'.
     */
    @Override
    public String toString() {
        return "ResLiveAddUpdate{" +
                "id='" + id + '\'' +
                '}';
    }
}
