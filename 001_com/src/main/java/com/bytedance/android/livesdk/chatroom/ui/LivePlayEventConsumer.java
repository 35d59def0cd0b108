/*
 * Relays each ChatroomActionEvent from an RxJava stream to the live play fragment's onEvent
 * overload for that type.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LivePlayEventConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LivePlayFragment fragment;

	LivePlayEventConsumer(LivePlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object event) {
		ChangeQuickRedirect changeQuickRedirect = LivePlayEventConsumer.changeQuickRedirect;
		// A supported patch result ends the call here, so the fragment does not receive the event.
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21789).isSupported) {
			return;
		}
		// The cast picks the ChatroomActionEvent overload and throws ClassCastException for other
		// item types.
		fragment.onEvent((ChatroomActionEvent) event);
	}
}
