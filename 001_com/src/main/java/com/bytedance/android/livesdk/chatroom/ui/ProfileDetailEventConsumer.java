/*
 * Relays each ProfileDetailEvent from an RxJava stream to the profile detail fragment's onEvent
 * overload for that type.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdkapi.depend.event.ProfileDetailEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ProfileDetailEventConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LiveProfileDetailFragment fragment;

	ProfileDetailEventConsumer(LiveProfileDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object event) {
		ChangeQuickRedirect changeQuickRedirect = ProfileDetailEventConsumer.changeQuickRedirect;
		// A supported patch result ends the call here, so the fragment does not receive the event.
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22048).isSupported) {
			return;
		}
		// The cast picks the ProfileDetailEvent overload and throws ClassCastException for any
		// other item type.
		fragment.onEvent((ProfileDetailEvent) event);
	}
}
