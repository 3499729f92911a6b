package com.fenvolin.haidai.model;

import java.io.Serializable;

/**
 * One operation entrance of the home page (a picture that jumps somewhere): type 3 opens url,
 * other types open the object with id.
 */
public class OperationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public String id;
    public String url;
    public String img;
    public String requestID;
}
