package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicCommentDelete;

/**
 * The comments of dynamics: deleting one by its dynamic and comment id.
 */
@AppId("com.fenvolin.haidai")
public interface DynamicCommentService {

    @Api(name = "dynamic.deleteComment", version = "1.0", scope = "globalbuy")
    public void deleteComment(ReqDynamicCommentDelete param, ResponseHandler<GlobalBuyRequest> handler);
}
