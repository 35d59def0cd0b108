/*
 * Lowers the guide countdown that all drawer entrance widgets share, subtracting one from the
 * static countdownRemaining on each stream emission.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class CountdownConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new CountdownConsumer();

    private CountdownConsumer() {
    }

    /**
     * Because the counter is static, every subscription that uses this consumer decrements the
     * same value: three emissions take 5 to 2. Nothing here stops it going below zero.
     */
    @Override
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24841);
        if (!proxy.isSupported) {
            Long l = (Long) obj;
            LiveDrawerEntranceWidget.countdownRemaining--;
        }
    }
}
