package com.bytedance.android.livesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoreResultConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared instance; the private constructor stops other code from making more.
     */
    static final Consumer INSTANCE = new IgnoreResultConsumer();

    private IgnoreResultConsumer() {
    }

    // Only lets an installed patch see the value; otherwise the value is dropped.
    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 17095);
    }
}
