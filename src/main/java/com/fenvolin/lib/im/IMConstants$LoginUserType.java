package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

/**
 * 当前登陆的用户身份类型
 *
 */
@Export
public enum IMConstants$LoginUserType {
    /**
     * Role used by the current login. Only buyer and seller exist.
     */
    USER_TYPE_BUYERS, //买家身份登陆
    USER_TYPE_SELLER; //卖家身份登陆
}
