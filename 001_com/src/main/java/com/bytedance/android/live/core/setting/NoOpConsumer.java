/*
 * A shared consumer that ignores every item it receives, for subscriptions that need a callback
 * but no reaction. The private constructor leaves INSTANCE as the one instance the class creates.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 7618).isSupported) {
            return;
        }
    }
}
