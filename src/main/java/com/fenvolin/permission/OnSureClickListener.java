package com.fenvolin.permission;

import java.io.Serializable;

/**
 * Kept by WDPermissionDialog in a field, not in its arguments Bundle. which is a DialogInterface
 * button constant.
 */
public interface OnSureClickListener extends Serializable{

    void onClick(int which);
}
