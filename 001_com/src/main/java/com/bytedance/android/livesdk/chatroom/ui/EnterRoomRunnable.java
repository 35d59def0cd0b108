/*
 * Defers entering a room. It captures the fragment, a message manager and extra room data at
 * construction, then passes them unchanged to fragment.enterRoom when run.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

public final class EnterRoomRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;
    private final IMessageManager messageManager;
    private final EnterRoomExtra enterRoomExtra;

    EnterRoomRunnable(AbsInteractionFragment absInteractionFragment, IMessageManager iMessageManager, EnterRoomExtra enterRoomExtra) {
        this.fragment = absInteractionFragment;
        this.messageManager = iMessageManager;
        this.enterRoomExtra = enterRoomExtra;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21125).isSupported) {
            // The fields are final, so every run passes the same three objects captured at
            // construction, even if the fragment's own state has changed since.
            this.fragment.enterRoom(this.messageManager, this.enterRoomExtra);
        }
    }
}
