/*
 * Shared Callback whose invoke ignores its value, so it can be passed wherever a callback is
 * required but no action is wanted. The patch result is discarded, so invoke returns nothing
 * either way.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.bytedance.android.live.core.utils.functional.Callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoOpConsumer implements Callback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The constructor is private, so this is the only instance outside a patch.
     */
    static final Callback INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {}

    @Override
    public final void invoke(Object value) {
        ChangeQuickRedirect patch = patchRedirect;
        // Only the patch hook runs; the callback itself does nothing.
        PatchProxy.proxy(new Object[]{value}, this, patch, false, 30037);
    }
}
