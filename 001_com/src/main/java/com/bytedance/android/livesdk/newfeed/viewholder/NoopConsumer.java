/*
 * Shared RxJava consumer that accepts any value and does nothing with it; the only work in accept
 * is asking PatchProxy whether patchRedirect takes over the call.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoopConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 35825).isSupported) {
        }
    }
}
