/*
 * Adds a topic status filter to a BaseRequest. An unassigned status holds 0.
 */
package com.jalnelix.vap.globalbuy.model.topic;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class ReqTopicList extends BaseRequest implements Serializable {
    /**
     	status - 0 -- 显示所有话题
 	 	            1 -- 显示已发布的
	 	            2 -- 显示未发布的
     */
    public int status;

}
