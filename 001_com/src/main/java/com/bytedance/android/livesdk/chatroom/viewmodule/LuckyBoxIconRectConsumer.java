/*
 * Passes the icon Rect emitted by an RxJava stream to the widget's onIconRectReady, together with
 * the LuckyBoxMessage captured when this consumer was built.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.graphics.Rect;

import com.bytedance.android.livesdk.message.model.LuckyBoxMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxIconRectConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LuckyBoxWidget widget;
    private final LuckyBoxMessage message;

    LuckyBoxIconRectConsumer(LuckyBoxWidget luckyBoxWidget, LuckyBoxMessage luckyBoxMessage) {
        this.widget = luckyBoxWidget;
        this.message = luckyBoxMessage;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Any Throwable from the hook or from onIconRectReady, checked ones included, goes back
        // out unwrapped, because accept declares no exceptions.
        try {
            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24019).isSupported) {
                return;
            }
            this.widget.onIconRectReady(this.message, (Rect) obj);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only exists so that callers can write "throw".
        throw (T) thrown;
    }
}
