package com.fenvolin.haidai.utils;

/**
 * A TypedMessageHandler whose callbacks do nothing; subclasses override the ones they need.
 */
public class NoOpLogger extends TypedMessageHandler {

	@Override
	public void onStart(int msgCode, String text, Object payload) {
	}

	@Override
	public void onFailure(int msgCode, String text, Object payload) {
	}

	@Override
	public void onFailureDetail(int msgCode, String text, Object payload, String url) {
	}

	@Override
	public void onFinish(int msgCode, String text, Object payload) {
	}
}
