/*
 * A shared, stateless consumer that ignores whatever it receives. BacktrackRecordBehavior passes
 * it as the error handler of the login stream, so a failed login is dropped silently.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The private constructor keeps this the only instance created.
     */
    static final Consumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25638).isSupported) {
            return;
        }
    }
}
