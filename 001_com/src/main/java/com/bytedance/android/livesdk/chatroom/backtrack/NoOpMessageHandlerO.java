/*
 * Provides a shared, stateless MessageHandler.Callback whose handleMessage ignores its message.
 * The constructor is private, so the static instance is the single object to pass where a callback
 * must exist but nothing should happen.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.os.Message;

import com.bytedance.android.livesdkapi.depend.handler.MessageHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoOpMessageHandlerO implements MessageHandler.Callback {
    public static ChangeQuickRedirect patchRedirect;
    static final MessageHandler.Callback instance = new NoOpMessageHandlerO();

    private NoOpMessageHandlerO() {
    }

    @Override
    public final void handleMessage(Message msg) {
        // The patch hook is the only call made here. Its result is dropped, and msg is left
        // untouched.
        boolean isSupported = PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 18071).isSupported;
    }
}
