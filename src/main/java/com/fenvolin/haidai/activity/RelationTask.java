package com.fenvolin.haidai.activity;

import android.os.AsyncTask;

import com.fenvolin.haidai.model.DynamicCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Run when the detail screen was opened from a reply message: finds the comment that the message
 * names (its relation_id) among the loaded comments and opens the input as a reply to it.
 */
class RelationTask extends AsyncTask<String, Void, DynamicCommentBean> {

	final DynamicDetailActivity activity;
	private final List<DynamicCommentBean> comments = new ArrayList<DynamicCommentBean>();

	RelationTask(DynamicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// A copy, so the search does not read the adapter off the main thread.
		for (int i = 0; i < activity.commentAdapter.getCount(); i++) {
			comments.add((DynamicCommentBean) activity.commentAdapter.getItem(i));
		}
	}

	@Override
	protected DynamicCommentBean doInBackground(String... relationIds) {
		for (DynamicCommentBean comment : comments) {
			if (relationIds[0].equals(comment.comment_id)) {
				return comment;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(DynamicCommentBean comment) {
		if (comment != null && !activity.isFinishing()) {
			activity.replyCommentId = comment.comment_id;
			activity.replyUserId = comment.user_id;
			activity.showCommentInput("回复" + comment.user_name);
		}
	}
}
