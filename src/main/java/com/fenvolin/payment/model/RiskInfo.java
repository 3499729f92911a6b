package com.fenvolin.payment.model;

import java.io.Serializable;

/** The host's risk verdict on a payment. */
public class RiskInfo implements Serializable {
    /** 0 none, 1 confirm, 2 SMS check, 3 refuse. */
    public int riskLevel;
    public String description;
    public String telephone;
    public String phone;
    public String message;
}
