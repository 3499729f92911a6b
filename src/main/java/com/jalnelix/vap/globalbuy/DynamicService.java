/*
 * Declares the dynamic calls: posting and deleting posts, commenting, liking and unliking, and
 * listing posts by follow, selection, topic or user. Each void method sends a request object and
 * delivers the answer through a ResponseHandler typed to the expected result. Response types vary
 * per call. Some are dedicated list models, addComment returns a DynamicCommentBean, and
 * deleteDynamic returns a Boolean. deleteComment, likeDynamic and unlikeDynamic return a
 * GlobalBuyRequest.
 */
package com.jalnelix.vap.globalbuy;

import com.fenvolin.haidai.model.DynamicCommentBean;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAdd;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAddComment;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicCommentList;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicCount;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelComment;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDelete;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDetail;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicFollow;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicLike;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicSelection;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicTopic;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicUnlike;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicUser;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicAdd;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicCommentList;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicCount;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicFollowList;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicSelection;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicTopic;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicUser;

@AppId("com.fenvolin.haidai")
public interface DynamicService {
    @Api(name = "dynamic.add", version = "1.0", scope = "globalbuy")
    public void addDynamic(ReqDynamicAdd param, ResponseHandler<ResDynamicAdd> handler);

    /**
     * Answers with a DynamicCommentBean from the app's own model package rather than a globalbuy
     * model type, so this interface depends on that package.
     */
    @Api(name = "dynamic.addComment", version = "1.0", scope = "globalbuy")
    public void addComment(ReqDynamicAddComment param, ResponseHandler<DynamicCommentBean> handler);

    @Api(name = "dynamic.commentList", version = "1.0", scope = "globalbuy")
    public void listComments(ReqDynamicCommentList param, ResponseHandler<ResDynamicCommentList> handler);

    /**
     * A counting call kept apart from the list calls; it takes ReqDynamicCount and answers with
     * ResDynamicCount.
     */
    @Api(name = "dynamic.newNum", version = "1.0", scope = "globalbuy")
    public void getNewDynamicNum(ReqDynamicCount param, ResponseHandler<ResDynamicCount> handler);

    @Api(name = "dynamic.deleteComment", version = "1.0", scope = "globalbuy")
    public void deleteComment(ReqDynamicDelComment param, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * This delete reports a Boolean, while deleteComment answers with GlobalBuyRequest, so
     * handlers written for the two deletes are not interchangeable.
     */
    @Api(name = "dynamic.delete", version = "1.0", scope = "globalbuy")
    public void deleteDynamic(ReqDynamicDelete param, ResponseHandler<Boolean> handler);

    @Api(name = "dynamic.detail", version = "1.0", scope = "globalbuy")
    public void getDynamicDetail(ReqDynamicDetail param, ResponseHandler<DynamicData> handler);

    @Api(name = "dynamic.follow", version = "1.0", scope = "globalbuy")
    public void listFollowDynamics(ReqDynamicFollow param, ResponseHandler<ResDynamicFollowList> handler);

    /**
     * likeDynamic and unlikeDynamic use separate request types, but both answer with
     * GlobalBuyRequest.
     */
    @Api(name = "dynamic.like", version = "1.0", scope = "globalbuy")
    public void likeDynamic(ReqDynamicLike param, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * The four list calls (follow, selection, topic and user) each have their own request and
     * response pair, so a change to one list's model leaves the others untouched.
     */
    @Api(name = "dynamic.selection", version = "1.0", scope = "globalbuy")
    public void listSelectionDynamics(ReqDynamicSelection param, ResponseHandler<ResDynamicSelection> handler);

    @Api(name = "dynamic.listForTopic", version = "1.0", scope = "globalbuy")
    public void listTopicDynamics(ReqDynamicTopic param, ResponseHandler<ResDynamicTopic> handler);

    @Api(name = "dynamic.unlike", version = "1.0", scope = "globalbuy")
    public void unlikeDynamic(ReqDynamicUnlike param, ResponseHandler<GlobalBuyRequest> handler);

    @Api(name = "dynamic.listForUser", version = "1.0", scope = "globalbuy")
    public void listUserDynamics(ReqDynamicUser param, ResponseHandler<ResDynamicUser> handler);

}
