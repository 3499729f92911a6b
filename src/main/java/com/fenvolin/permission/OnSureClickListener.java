package com.fenvolin.permission;

import java.io.Serializable;

/**
 * Serializable so it can go into a Bundle with putSerializable. which is a DialogInterface button
 * constant.
 */
public interface OnSureClickListener extends Serializable{

    void onClick(int which);
}
