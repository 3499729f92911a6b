/*
 * Request base whose results are delivered on the Android main thread. The handler it builds
 * parses through the request's parseResponse. It then wraps success or failure in a Runnable
 * posted to a main-looper Handler, where BaseAnalysisRequest's onSuccess or onFail checks the
 * callback and handle. Cancelling clears the outer callback, so deliveries still queued are
 * dropped.
 */
package com.fenvolin.lib.analysis.request;

import android.os.Handler;
import android.os.Looper;

import com.fenvolin.lib.analysis.net.handler.JsonResponseHandler;
import com.fenvolin.lib.analysis.net.handler.ResponseError;
import com.fenvolin.lib.analysis.net.request.AbsResponseCallback;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;

public abstract class AbsAnalysisHandlerRequest<T> extends BaseAnalysisRequest<T> {
	/**
	 * A single Handler is shared by all instances, so deliveries queue on the main looper in
	 * posting order.
	 */
	static final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Adapts the Handler to an Executor; commands are always posted, never run inline.
	 */
	static final Executor mResponsePoster = new Executor() {
		@Override
		public void execute(Runnable command) {
			mHandler.post(command);
		}
	};

	public AbsAnalysisHandlerRequest(Map<String, String> params, BaseAnalysisRequest$ResponseCallback<T> callback) {
		super(params, callback);
	}

	@Override
	protected JsonResponseHandler createCallback() {
		return new AbsResponseCallback() {
			@Override
			protected void onRequestSuccess(Header[] headers, AbsResponseCallback.ResponseEntity responseEntity) {
				// The Runnable holds a reference to this request until the main thread runs it.
				mResponsePoster.execute(new SuccessDeliveryRunnable<T>(
						AbsAnalysisHandlerRequest.this, headers, responseEntity));
			}

			@Override
			protected void onRequestFail(Header[] headers, ResponseError e) {
				mResponsePoster.execute(new FailDeliveryRunnable<T>(
						AbsAnalysisHandlerRequest.this, e));
			}

			@Override
			protected Object parseResponse(JSONObject jsonObject) throws JSONException {
				return AbsAnalysisHandlerRequest.this.parseResponse(jsonObject);
			}

			@Override
			public void onCancel() {
				super.onCancel();
				// Clearing mCallback makes onSuccess and onFail skip the outer callback even for a
				// delivery already posted. Because the field is volatile, the main thread sees the
				// cleared value.
				AbsAnalysisHandlerRequest.this.mCallback = null;
			}

		};
	}

	/**
	 * Carries the error to onFail on the main thread.
	 */
	static final class FailDeliveryRunnable<T> implements Runnable {
		private ResponseError error;
		private AbsAnalysisHandlerRequest<T> request;

		public FailDeliveryRunnable(AbsAnalysisHandlerRequest<T> request, ResponseError error) {
			this.request = request;
			this.error = error;
		}

		@Override
		public void run() {
			request.onFail(error);
		}
	}

	static final class SuccessDeliveryRunnable<T> implements Runnable {
		private AbsResponseCallback.ResponseEntity<T> responseEntity;
		private AbsAnalysisHandlerRequest<T> request;
		private Header[] headers;

		public SuccessDeliveryRunnable(AbsAnalysisHandlerRequest<T> request, Header[] headers,
				AbsResponseCallback.ResponseEntity<T> responseEntity) {
			this.request = request;
			this.headers = headers;
			this.responseEntity = responseEntity;
		}

		@Override
		public void run() {
			request.onSuccess(headers, responseEntity);
		}
	}
}
