package com.fenvolin.permission;

import java.io.Serializable;
import java.util.List;

/**
 * 请求权限后的回调
 */
public interface PermissionCallback extends Serializable{

    /**
     * 申请权限成功后回调
     * @param permissions 申请到的权限
     */
    void onGranted(List<String> permissions);

    /**
     * 申请的时候还没有被永久拒绝，此时会有一次被拒绝的机会
     * ！！！注意：当业务确实需要此权限才能完成时，需要拿到回调数据再次申请权限
     * @param permissions  被拒绝的权限
     */
    void onDenied(List<String> permissions);
}
