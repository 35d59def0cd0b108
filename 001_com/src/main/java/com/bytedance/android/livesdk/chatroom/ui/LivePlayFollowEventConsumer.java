/*
 * Relays each BundleParams item from an RxJava stream to the live play fragment's onEvent overload
 * for that type.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdkapi.request.BundleParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LivePlayFollowEventConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LivePlayFragment fragment;

	LivePlayFollowEventConsumer(LivePlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object data) {
		ChangeQuickRedirect changeQuickRedirect = LivePlayFollowEventConsumer.changeQuickRedirect;
		// A supported patch result ends the call here, so the fragment does not receive the data.
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21791).isSupported) {
			return;
		}
		// The cast picks the BundleParams overload and throws ClassCastException for any other
		// item type.
		fragment.onEvent((BundleParams) data);
	}
}
