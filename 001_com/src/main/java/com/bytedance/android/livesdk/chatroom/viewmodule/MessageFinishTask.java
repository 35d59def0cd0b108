/*
 * Runnable that forwards one call to the OnMessageFinishListener it was built with, so that
 * callback can run anywhere a Runnable is accepted.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.messaging.OnMessageFinishListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MessageFinishTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final OnMessageFinishListener listener;

    MessageFinishTask(OnMessageFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // When the PatchProxy redirect reports isSupported, the listener is not called.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23860).isSupported) {
            return;
        }
        listener.onMessageFinish();
    }
}
