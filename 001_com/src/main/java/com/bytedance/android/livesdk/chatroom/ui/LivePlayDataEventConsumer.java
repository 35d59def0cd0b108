/*
 * Relays each TextParams item from an RxJava stream to the live play fragment's onEvent overload
 * for that type.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdkapi.request.TextParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LivePlayDataEventConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LivePlayFragment fragment;

	LivePlayDataEventConsumer(LivePlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object data) {
		ChangeQuickRedirect changeQuickRedirect = LivePlayDataEventConsumer.changeQuickRedirect;
		// A supported patch result ends the call here, so the fragment does not receive the data.
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21788).isSupported) {
			return;
		}
		// The cast picks the TextParams overload and throws ClassCastException for any other item
		// type.
		fragment.onEvent((TextParams) data);
	}
}
