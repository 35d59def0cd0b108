/*
 * Declares three lifecycle hooks for implementers: start, pause and stop.
 */
package com.bytedance.android.livehostapi.business.depend.view;

public interface LifecycleCallback {
	void start();

	void pause();

	void stop();
}
