package com.jalnelix.vap.globalbuy;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.user.ReqUserGetCheckCode;
import com.jalnelix.vap.globalbuy.model.user.ReqUserGetInfo;
import com.jalnelix.vap.globalbuy.model.user.ReqUserSetSignature;
import com.jalnelix.vap.globalbuy.model.user.ReqUserUpdateBasic;
import com.jalnelix.vap.globalbuy.model.user.ReqUserUpdateShop;
import com.jalnelix.vap.globalbuy.model.user.ResUserGetCode;
import com.jalnelix.vap.globalbuy.model.user.ResUserNewVisitId;

/**
 * getUserInfo answers with ShopDetailData, and updateShopInfo, setSignature and updateBasicInfo
 * answer with GlobalBuyRequest, so changes to those shared model classes reach these calls too.
 * getAccountInfo alone delivers FenvolinUserInfo, a type from com.fenvolin.haidai.model.
 */
@AppId(value="com.fenvolin.haidai")
public interface UserApi {
    /**
     * 拿到UserInfo
     */
    @Api(name = "user.getInfo", version = "1.0", scope = "globalbuy")
    void getUserInfo(ReqUserGetInfo req, ResponseHandler<ShopDetailData> handler);


    /**
     * 更新店铺信息
     */
    @Api(name = "user.updateShopInfo", version = "1.0", scope = "globalbuy")
    void updateShopInfo(ReqUserUpdateShop req, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * 获取验证码
     */
    @Api(name = "user.sendRegCode", version = "1.0", scope = "globalbuy")
    void sendRegCode(ReqUserGetCheckCode req, ResponseHandler<ResUserGetCode> handler);

    /**
     * 获取新的游客id
     */
    @Api(name = "user.newVisitId", version = "1.0", scope = "globalbuy")
    void createVisitId(GlobalBuyRequest req, ResponseHandler<ResUserNewVisitId> handler);

    /**
     * 用户设置个性签名
     */
    @Api(name = "user.setSignature", version = "1.0", scope = "globalbuy")
    void setSignature(ReqUserSetSignature req, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * 更新基本信息
     */
    @Api(name = "user.updateBasicInfo", version = "1.0", scope = "globalbuy")
    void updateBasicInfo(ReqUserUpdateBasic req, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * 获取账户信息
     */
    @Api(name = "user.accountInfo", version = "1.0", scope = "globalbuy")
    void getAccountInfo(GlobalBuyRequest req, ResponseHandler<FenvolinUserInfo> handler);
}
