/*
 * Runnable that inserts a stored BarrageMessage into the shared message manager, passing true as
 * the second insertMessage argument.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.message.model.BarrageMessage;
import com.bytedance.android.livesdk.utils.MessageManagerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MessageInsertRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    private final BarrageMessage message;

    MessageInsertRunnable(BarrageMessage barrageMessage) {
        this.message = barrageMessage;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18886).isSupported) {
            // The manager is looked up through MessageManagerHolder when the runnable executes,
            // not when it is built, and the insert is dropped without error if the lookup gives
            // null.
            if (!PatchProxy.proxy(new Object[]{this.message}, null, GameInteractionFragment.patchRedirect, true, 18992).isSupported
                    && MessageManagerHolder.getMessageManager() != null) {
                // The manager is fetched a second time here, and the null check above covers only
                // the first fetch.
                MessageManagerHolder.getMessageManager().insertMessage(this.message, true);
            }
        }
    }
}
