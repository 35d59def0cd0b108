/*
 * Kotlin no-argument factory that returns a fresh RoomContext on every call, shared as a single
 * stateless instance.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class RoomContextFactory implements Function0 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The private constructor makes this the only instance.
	 */
	static final Function0 INSTANCE = new RoomContextFactory();

	private RoomContextFactory() {
	}

	@Override
	public final Object invoke() {
		ChangeQuickRedirect changeQuickRedirect = RoomContextFactory.changeQuickRedirect;
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21787);
		if (result.isSupported) {
			return result.result;
		}
		// Each call creates a new RoomContext, so callers never share one through this factory.
		return new RoomContext();
	}
}
