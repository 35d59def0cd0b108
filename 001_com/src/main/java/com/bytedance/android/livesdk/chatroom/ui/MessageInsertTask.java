/*
 * Runnable that, when it runs, inserts one captured barrage message into the global message
 * manager. Patch checks on this task and on the fragment's static handler come first.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.message.model.BarrageMessage;
import com.bytedance.android.livesdk.utils.MessageManagerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageInsertTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final BarrageMessage message;

    MessageInsertTask(BarrageMessage message) {
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 21154);
        if (proxy.isSupported) {
            return;
        }
        // patch hook of the fragment's static handler
        if (!PatchProxy.proxy(new Object[]{this.message}, null, AbsInteractionFragment.redirect, true, 21434).isSupported
                && MessageManagerHolder.getMessageManager() != null) {
            // Reached only when a manager is available, so running the task before one exists does
            // nothing instead of crashing.
            MessageManagerHolder.getMessageManager().insertMessage(this.message, true);
        }
    }
}
