/*
 * Shared consumer that accepts any object and takes no action on it. ZipLoader.loadByType passes
 * it as the error handler of the load stream, so a load error is dropped there.
 */
package com.bytedance.android.livesdk.zipresource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoreResultConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new IgnoreResultConsumer();

    private IgnoreResultConsumer() {
    }

    public final void accept(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, 34587)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, 34587);
        }
    }
}
