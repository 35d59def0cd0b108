/*
 * Handles a coupon-toast response by passing its toast field to the wrapped Observer2. When the
 * response is null, nothing is emitted, so observers get no value in that case.
 */
package com.ss.android.ugc.aweme.live.hostbusiness;

import com.bytedance.android.livesdk.observable.Observer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.live.model.ToolbarEventListener;

import io.reactivex.functions.Consumer;

public final class BurstInfo implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final Observer2 callback;

    BurstInfo(Observer2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // When a Robust hot patch supports this call, the handler returns at once.
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 131467).isSupported) {
            return;
        }
        Observer2 callback = this.callback;
        ToolbarEventListener response = (ToolbarEventListener) o;
        if (!PatchProxy.proxy(new Object[]{callback, response},
                null, AnimatedToolbarItemContract.patchRedirect, true, 131482).isSupported) {
            // The response is checked for null before the callback, so a null response and a null
            // callback both end silently.
            if (response != null) {
                if (callback != null) {
                    callback.onChanged2(response.toast);
                }
            }
        }
    }
}
