/*
 * Singleton Rx consumer that accepts any value and discards it. Its only work is the patch hook,
 * whose result is ignored, so a patch can add behaviour but there is nothing for it to skip.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoringConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer<Object> INSTANCE = new IgnoringConsumer();

    private IgnoringConsumer() {
    }

    @Override
    public final void accept(Object value) {
        ChangeQuickRedirect changeQuickRedirect = IgnoringConsumer.changeQuickRedirect;
        PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 22417);
    }
}
