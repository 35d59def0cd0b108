/*
 * Provides one shared error handler for the lucky box widget's RxJava subscriptions. Each
 * Throwable it receives is logged under the "MagicBoxWidget" tag, and nothing else is done with
 * it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxWidgetErrorConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A single instance serves every subscription because the handler keeps no state.
     */
    static final Consumer INSTANCE = new LuckyBoxWidgetErrorConsumer();

    private LuckyBoxWidgetErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24021).isSupported) {
            return;
        }
        Throwable error = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{error}, null, LuckyBoxWidget.changeQuickRedirect, true, 24049).isSupported) {
            LiveLogger.logException("MagicBoxWidget", error);
        }
    }
}
