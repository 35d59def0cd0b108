/*
 * Serves as a shared no-op consumer, reached through INSTANCE, for RxJava errors that need no
 * handling. The private constructor keeps it to that single object.
 */
package com.bytedance.android.livesdk.chatroom.end;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    static final Consumer INSTANCE = new EmptyErrorConsumer();

    private EmptyErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The value is ignored; only the hotfix hook runs
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 18646).isSupported;
    }
}
