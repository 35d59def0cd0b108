/*
 * Relays each RoomStateEvent emitted by an RxJava stream to the live play fragment's onEvent
 * overload for that type.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.event.RoomStateEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LivePlayAbEventConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LivePlayFragment fragment;

	LivePlayAbEventConsumer(LivePlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object event) {
		ChangeQuickRedirect changeQuickRedirect = LivePlayAbEventConsumer.changeQuickRedirect;
		// A supported patch result ends the call here, so the fragment does not receive the event.
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21792).isSupported) {
			return;
		}
		// The cast picks the RoomStateEvent overload and throws ClassCastException for any other
		// item type.
		fragment.onEvent((RoomStateEvent) event);
	}
}
