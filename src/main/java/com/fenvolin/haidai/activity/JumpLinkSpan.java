/*
 * A clickable span for links in product text. It draws as unstyled colored text. If the link
 * matched an entry in the hot-link map, a click builds a jump description and hands it to
 * JumpEntityFactory. Otherwise a non-empty url opens in WebViewActivity, and an empty url does
 * nothing.
 */
package com.fenvolin.haidai.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvolin.haidai.model.UrlBean;
import com.fenvolin.haidai.push.AbsJumpEntity;
import com.fenvolin.haidai.push.JumpEntityFactory;
import com.fenvolin.haidai.webview.WebViewActivity;

import java.util.Map;

class JumpLinkSpan extends ClickableSpan {

    private String webUrl = "";

    private UrlBean urlBean;

    final ProductDetailActivity activity;

    /**
     * WebUrl serves as the lookup key and as the web page url; if hotmap has no entry for it,
     * urlBean stays null.
     */
    public JumpLinkSpan(ProductDetailActivity activity, String WebUrl, Map<String, UrlBean> hotmap) {
        this.activity = activity;
        this.webUrl = WebUrl;
        urlBean = hotmap.get(WebUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the default link drawing, then removes the underline and sets a fixed opaque
        // color.
        ds.setUnderlineText(false);
        ds.setARGB(0xff, 0x33, 0x61, 0xd2);
    }

    @Override
    public void onClick(View widget) {
        activity.logger.debug("webUrl:" + webUrl);
        try {
            if (urlBean != null) {
                AbsJumpEntity.JumpEntityInfo entityInfo = new AbsJumpEntity.JumpEntityInfo();
                //设置类型
                entityInfo.jumpType = urlBean.type > -1 ? urlBean.type :
                        3;
                // type 3 jumps to the bean's url
                if (entityInfo.jumpType == 3) {
                    entityInfo.value = urlBean.url;
                } else {
                    entityInfo.value = urlBean.id;
                }
                entityInfo.requestID = urlBean.requestId;
                AbsJumpEntity jumpEntity =
                        JumpEntityFactory.createJumpEntity(activity.activityContext,
                                entityInfo);
                // The factory can return null, and then the click does nothing.
                if (jumpEntity != null) {
                    jumpEntity.startJump();
                }
            } else if (!TextUtils.isEmpty(webUrl)) {
                Intent i = new Intent(activity.activityContext, WebViewActivity.class);
                i.putExtra("url", webUrl);
                activity.startActivity(i);
            }

        } catch (ActivityNotFoundException e) {

        }
    }
}
