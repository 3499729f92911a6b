/*
 * Turns a link URL into in-app navigation. jump parses the URL's query parameters and requires a
 * numeric "type". It replaces empty optional fields with "" and packs everything into a
 * JumpEntityInfo. JumpEntityFactory then builds an AbsJumpEntity from that info, and its
 * startJumpOutside performs the navigation. A missing type relaunches the app at SplashActivity
 * instead. The class keeps no state besides its logger.
 */
package com.fenvolin.haidai.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.haidai.activity.SplashActivity;
import com.fenvolin.haidai.push.AbsJumpEntity;
import com.fenvolin.haidai.push.AbsJumpEntity.JumpEntityInfo;
import com.fenvolin.haidai.push.JumpEntityFactory;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.util.UrlUtils;

import java.util.Map;

public final class UrlJumper {
    private static final Logger2 logger = LoggerFactory2.getLogger("jumper");

    
    /**
     * 根据url跳转相应页面
     */
    public static boolean jump(Context context, String originUrl, String path){
    	if(TextUtils.isEmpty(originUrl)){
    		logger.info("failed to jump, the url is empty");
    		return false;
    	}
        if (TextUtils.isEmpty(path)) {
            // With no path given, one is derived from the URL, e.g. "x?type=1" gives the path
            // "LINK_x?type=1".
            path = "LINK_" + originUrl;
        }
    	if (LogConfig.isDebugEnabled()) {
    	    logger.debug("full url=" + originUrl + ",path=" + path);
        }
        Map<String, String> urlParam = UrlUtils.parseParams(originUrl);
        
        // 跳转类别
        String type = urlParam.get("type");
        // 来源标记
        String fromSign = urlParam.get("fr");
        // item id
        String itemId = urlParam.get("id");
        String itemName = urlParam.get("name");
        // 活动主题
        String theme=urlParam.get("title");
        String subId = urlParam.get("subid");
        String url = urlParam.get("url");
        String json = urlParam.get("json");
        
        try{
        	// Without "type" no target can be chosen, so the app is restarted at its splash screen
        	// and false is returned.
        	if(TextUtils.isEmpty(type)){
        		logger.info("failed to jump, the parameter 'type' is required!");
                AppUtils.relaunchFromWebJump(context, SplashActivity.class);
        		return false;
        	}
            AppUtils.isAppForeground(context);
        	if(TextUtils.isEmpty(theme)){
        		theme="";
        	}
        	if(TextUtils.isEmpty(itemId)){
        		itemId="";
        	}
        	if(TextUtils.isEmpty(itemName)){
        		itemName="";
        	}
        	
        	if(TextUtils.isEmpty(url)){
        	    url="";
        	}
        	
        	if(TextUtils.isEmpty(json)){
        	    json = "";
        	}
        	
        	JumpEntityInfo jumpInfo = new JumpEntityInfo();
        	jumpInfo.originUrl = originUrl;
        	jumpInfo.value = itemId;
        	// itemId was already replaced by "" when empty, so a URL with no "id" but with a "url"
        	// parameter passes that url as the value.
        	if(TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(url)){
        	    jumpInfo.value = url;
        	}
        	jumpInfo.name=itemName;
        	// A non-numeric type throws NumberFormatException here; the catch below only logs it,
        	// and jump still returns true.
        	jumpInfo.jumpType = Integer.parseInt(type);
        	jumpInfo.title = theme;
        	jumpInfo.subId=subId;
        	jumpInfo.path=  path;
            jumpInfo.json=json;
        	// The whole parameter map travels along, so entities can read parameters that were not
        	// copied into named fields.
        	jumpInfo.extrasParams = urlParam;
        	logger.debug("type=" + type + ", title=" + theme + ", id=" + itemId + ", subId=" + subId);
        	logger.debug("url=" + url);
        	
        	AbsJumpEntity entity = JumpEntityFactory.createJumpEntity(context,jumpInfo);
        	// If the factory returns null, no navigation runs but true is still returned.
        	if(entity != null){
        		entity.startJumpOutside();
        	}
        }catch(Exception e){
        	logger.error("jump error.", e);
        }
        // true means an attempt was made, not that navigation succeeded; only an empty URL or a
        // missing type yield false.
        return true;
    }


}
