/*
 * Declares two topic-list calls that share the name topic.list and differ only in version, request
 * type and result type.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.topic.ReqTopicList;
import com.jalnelix.vap.globalbuy.model.topic.ReqTopicListV11;
import com.jalnelix.vap.globalbuy.model.topic.ResTopicListV11;
import com.jalnelix.vap.globalbuy.model.topic.TopicListBean;

import java.util.ArrayList;

@AppId(value="com.fenvolin.haidai")
public interface TopicApi {
    /**
     * Version 1.0 delivers a raw ArrayList of TopicListBean, while the version 1.1 call below uses
     * its own request and the ResTopicListV11 wrapper.
     */
    @Api(name = "topic.list", version = "1.0", scope = "globalbuy")
    void getTopicList(ReqTopicList req, ResponseHandler<ArrayList<TopicListBean>> handler);

    /**
     * 获取专题列表
     */
    @Api(name = "topic.list", version = "1.1", scope = "globalbuy")
    void getTopicListV11(ReqTopicListV11 req, ResponseHandler<ResTopicListV11> handler);
}
