/*
 * Forwards each item an RxJava stream emits to the interaction fragment's onEvent, cast to
 * InteractionEvent, unless a patch proxy claims the call first.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.events.InteractionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractionEventConsumer2 implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final AbsInteractionFragment fragment;

	InteractionEventConsumer2(AbsInteractionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object event) {
		ChangeQuickRedirect changeQuickRedirect = InteractionEventConsumer2.changeQuickRedirect;
		// When the patch proxy reports this call as supported, the method returns and the fragment
		// never sees the event.
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21083).isSupported) {
			return;
		}
		// A ClassCastException reaches the stream if an emitted item is not an InteractionEvent.
		fragment.onEvent((InteractionEvent) event);
	}
}
