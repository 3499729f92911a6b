package com.fenvolin.haidai.model;

import java.io.Serializable;

/**
 * The area whose sellers the discover shop list shows: its name (the title), area id and the
 * request id sent along.
 */
public class LocationInfo implements Serializable {

    public String name;
    public String areaId;
    public String reqId;
}
