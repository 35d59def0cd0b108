/*
 * Ends the matching loop when an autoMatch request fails. It clears the cross-room auto-match
 * flag, clears matching and disposes the ticker, so one failed request stops all further polling.
 * Only an ApiException2 is reported to listeners.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class MatchErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AutoMatchManager manager;

    MatchErrorConsumer(AutoMatchManager autoMatchManager) {
        this.manager = autoMatchManager;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11832).isSupported) {
            return;
        }
        AutoMatchManager autoMatchManager = this.manager;
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{throwable}, autoMatchManager, AutoMatchManager.changeQuickRedirect, false, 11843).isSupported) {
            if (!PatchProxy.proxy(new Object[]{throwable}, autoMatchManager, AutoMatchManager.changeQuickRedirect, false, 11842).isSupported) {
                // Resetting the flag makes later requests send autoMatchFlag 0 until the holder
                // flag is set back to 1.
                LinkCrossRoomDataHolder.getInstance().autoMatchFlag = 0L;
                autoMatchManager.matching = false;
                if (autoMatchManager.timer != null) {
                    autoMatchManager.timer.dispose();
                    autoMatchManager.timer = null;
                }
                // Any other throwable ends matching silently, with no listener callback.
                if (throwable instanceof ApiException2) {
                    for (AutoMatchCallbacks.AutoMatchListener listener : autoMatchManager.listeners) {
                        // Each listener is first offered onMatchError and, if it returns false,
                        // onMatchFailed. The walk stops at the first true from either call.
                        if (listener.onMatchError((ApiException2) throwable) || listener.onMatchFailed()) {
                            return;
                        }
                    }
                }
            }
        }
    }
}
