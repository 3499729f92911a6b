/*
 * Maps a JumpEntityInfo to the AbsJumpEntity subclass for its jumpType and is called by
 * PushMessageHandleActivity. A null info returns null without logging. Type 521 also returns null,
 * so callers must handle a null entity. Unmatched values, including the field default -1, fall
 * back to HomeJumpEntity. Several types share a target: 5 and 518 go to ImListJumpEntity, and 3
 * and 522 go to WebViewJumpEntity.
 */
package com.fenvolin.haidai.push;

import android.content.Context;

import com.fenvolin.haidai.push.AbsJumpEntity.JumpEntityInfo;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

public class JumpEntityFactory {

    protected static final Logger2 logger = LoggerFactory2.getLogger("haidai");

    /**
     * Only info.jumpType is read here; the chosen entity reads the other fields later, inside
     * createIntent.
     */
    public static AbsJumpEntity createJumpEntity(Context context, JumpEntityInfo info) {
        AbsJumpEntity jumpEntity = null;

        if (info != null) {
            // Matched values are 0–7, 13, 39, 508 and 510–525. Any other value, for example 8 or
            // 509, reaches the default branch.
            switch (info.jumpType) {
                // 主题详情
                case 0:
                    jumpEntity = new TopicDetailJumpEntity(context, info);
                    break;
                // 商品详情
                case 1:
                    jumpEntity = new ProductDetailJumpEntity(context, info);
                    break;
                // 店铺详情
                case 2:
                    jumpEntity = new ShopDetailJumpEntity(context, info);
                    break;
                // 网页
                case 3:
                    jumpEntity = new WebViewJumpEntity(context, info);
                    break;
                // 主页
                case 4:
                    jumpEntity = new HomeJumpEntity(context, info);
                    break;
                // IM 消息列表
                case 5:
                    jumpEntity = new ImListJumpEntity(context, info);
                    break;
                // 搜索分类
                case 6:
                    jumpEntity = new SearchCategoryJumpEntity(context, info);
                    break;
                // 直播详情（以info的形式传入）
                case 7:
                    jumpEntity = new LiveDetailInfoJumpEntity(context, info);
                    break;
                // 直播列表
                case 510:
                    jumpEntity = new LiveListJumpEntity(context, info);
                    break;
                // 直播详情
                case 511:
                    jumpEntity = new LiveDetailJumpEntity(context, info);
                    break;
                // 特卖
                case 512:
                    jumpEntity = new SaleListJumpEntity(context, info);
                    break;
                // 搜索全局品牌
                case 508:
                    jumpEntity = new SearchBrandJumpEntity(context, info);
                    break;
                // 主UI
                case 513:
                    jumpEntity = new MainTabsJumpEntity(context, info);
                    break;
                // IM 消息列表
                case 518:
                    jumpEntity = new ImListJumpEntity(context, info);
                    break;
                // 对话页
                case 519:
                    jumpEntity = new ImChatJumpEntity(context, info);
                    break;
                // 我的达人主页
                case 514:
                    jumpEntity = new MyDynamicJumpEntity(context, info);
                    break;
                // 请求列表页
                case 515:
                    jumpEntity = new QiugouSquareJumpEntity(context, info);
                    break;
                // 请求详情页
                case 516:
                    jumpEntity = new QiugouDetailJumpEntity(context, info);
                    break;
                // 搜索结果页
                case 517:
                    jumpEntity = new SearchQueryJumpEntity(context, info);
                    break;
                // 打开QQ分享
                case 39:
                    jumpEntity = new QQShareJumpEntity(context, info);
                    break;
                case 520:
                    jumpEntity = new TopicStreetJumpEntity(context, info);
                    break;
                // 不创建跳转实体
                case 521:
                    // jumpEntity stays null, so PushMessageHandleActivity only logs a warning and
                    // finishes, though the payload is still logged below.
                    break;
                // 网页
                case 522:
                    jumpEntity = new WebViewJumpEntity(context, info);
                    break;
                // 动态详情页
                case 523:
                    jumpEntity = new DynamicDetailJumpEntity(context, info);
                    break;
                // 動態话题详情页
                case 524:
                    jumpEntity = new DynamicTopicDetailJumpEntity(context, info);
                    break;
                // 動態话题列表页
                case 525:
                    jumpEntity = new DynamicTopicJumpEntity(context, info);
                    break;
                // 打开微信分享
                case 13:
                    jumpEntity = new WXShareJumpEntity(context, info);
                    break;
                // 默认跳转到 首页（Home）
                default:
                    // Example: an info whose jumpType was never set keeps -1 and lands here,
                    // opening the home screen.
                    jumpEntity = new HomeJumpEntity(context, info);
                    break;
            }
            // Logs every non-null payload, including type 521, which creates no entity.
            logger.log("jumpEntityInfo: " + (info != null ? info.toString() : "null"));
        }

        return jumpEntity;
    }

}
