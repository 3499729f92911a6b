/*
 * Plain result with process, status, code and description strings plus an int position. All of
 * them bind by their Java names, because no field carries @JSONField.
 */
package com.jalnelix.vap.globalbuy.model.search;

import java.io.Serializable;

public class ReSearchClearHistory implements Serializable {
    public String process;
    public String status;
    public String code;
    public String description;
    public int position;

    @Override
    public String toString() {
        return "ReSearchClearHistory{" +
                "process='" + process + '\'' +
                ", status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", position=" + position +
                '}';
    }
}
