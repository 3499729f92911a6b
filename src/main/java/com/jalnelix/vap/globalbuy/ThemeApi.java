/*
 * Declares three theme calls as annotated methods whose results reach the caller through typed
 * ResponseHandler arguments, all at version 1.0 in the globalbuy scope.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.theme.ReqThemeResult;
import com.jalnelix.vap.globalbuy.model.theme.ReqThemeStreet;
import com.jalnelix.vap.globalbuy.model.theme.ResThemeDetail;
import com.jalnelix.vap.globalbuy.model.theme.ResThemeList;
import com.jalnelix.vap.globalbuy.model.theme.ResThemeStreet;

/**
 * getThemeDetail and getThemeList take the same ReqThemeResult request type but differ in call
 * name and result type, so that one request model's fields serve both calls.
 */
@AppId(value="com.fenvolin.haidai")
public interface ThemeApi {
    /**
     * 获取主题详情
     */
    @Api(name = "theme.detail", version = "1.0", scope = "globalbuy")
    void getThemeDetail(ReqThemeResult req, ResponseHandler<ResThemeDetail> handler);

    /**
     * 获取主题街列表
     */
    @Api(name = "theme.street", version = "1.0", scope = "globalbuy")
    void getThemeStreet(ReqThemeStreet req, ResponseHandler<ResThemeStreet> handler);

    /**
     * 获取主题列表
     */
    @Api(name = "theme.list", version = "1.0", scope = "globalbuy")
    void getThemeList(ReqThemeResult req, ResponseHandler<ResThemeList> handler);
}
