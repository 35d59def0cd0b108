/*
 * Receives the tick of the turntable bonus timer that showBonusIcon starts on the main thread and
 * forwards it to the owner's hideIcon. hideIcon restores the default icon and hides the bonus
 * bubble. Any exception from hideIcon leaves accept and goes to RxJava, which hands it to the
 * error consumer given at subscribe time.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TurntableHideConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TurntableIconBehavior owner;

    TurntableHideConsumer(TurntableIconBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object time) throws Exception {
        if (!PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 26008).isSupported) {
            this.owner.hideIcon((Long)time);
        }
    }
}
