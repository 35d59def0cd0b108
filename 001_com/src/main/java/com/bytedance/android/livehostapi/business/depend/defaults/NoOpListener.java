/*
 * Implements ShareCallback with empty handlers, so errors and events are dropped and canShare
 * refuses every payload.
 */
package com.bytedance.android.livehostapi.business.depend.defaults;

public class NoOpListener implements ShareCallback {
	public void onError(final Throwable throwable) {
	}

	public final boolean canShare(final RoomPayload roomPayload) {
		return false;
	}

	@Override
	public void onEvent(final String eventName, final String payload) {
	}
}
