package com.fenvolin.haidai.model;

import java.io.Serializable;

/**
 * A country tab of the discover page: its location id (from 200 up), name and icon.
 */
public class CountryLocation implements Serializable {

    public String id;
    public String name;
    public String icon;
}
