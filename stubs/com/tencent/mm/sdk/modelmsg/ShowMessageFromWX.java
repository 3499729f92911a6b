// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry): WeChat asking the app to show
// a message that the app shared before.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

public final class ShowMessageFromWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX;
        }
    }

    private ShowMessageFromWX() {
    }
}
