/*
 * Shared consumer for Throwables that takes no action on the error; ZipLoader.unzip passes it as
 * the error handler, so a failed unzip stream ends without reaching RetryConsumer or the callback.
 */
package com.bytedance.android.livesdk.zipresource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    public final void accept(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, 34589)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, 34589);
        }
    }
}
