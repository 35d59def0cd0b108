/*
 * Serves as a shared no-op success consumer, reached through INSTANCE, for streams whose emitted
 * value is not needed. The private constructor keeps it to one object.
 */
package com.bytedance.android.livesdk.chatroom.end;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyResultConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    static final Consumer INSTANCE = new EmptyResultConsumer();

    private EmptyResultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The result is ignored; only the hotfix hook runs
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 18589).isSupported;
    }
}
