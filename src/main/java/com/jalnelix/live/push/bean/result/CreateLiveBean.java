/*
 * Response for creating a live session; data starts as an empty CreateLiveData, so data.id reads 0
 * rather than failing when no payload was filled in.
 */
package com.jalnelix.live.push.bean.result;

import java.io.Serializable;

public class CreateLiveBean extends BaseLiveBean {
    public CreateLiveData data = new CreateLiveData();

    public final static class CreateLiveData implements Serializable {
        public int id;

    }
}
