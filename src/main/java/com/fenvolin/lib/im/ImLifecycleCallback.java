/*
 * Hooks through which an IM component is driven through its connection and lifetime stages.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

/**
 * IM生命周期接口
 */
@Export
public interface ImLifecycleCallback {

	void connect();

	void setState(int state);

	void disconnect();

	void pause();

	void resume();

	void release();

	void clear();

}
