/*
 * Handles errors from the banner request. One shared instance logs a fixed debug message under the
 * "ttlive_room" tag and drops the Throwable.
 */
package com.bytedance.android.livesdk.chatroom.end;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BannerErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    static final Consumer INSTANCE = new BannerErrorConsumer();

    private BannerErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 18641).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        // Passing null as the target and true as the static flag points this check at a static
        // method slot on LiveBroadcastEndFragment.
        if (!PatchProxy.proxy(new Object[]{throwable}, null, LiveBroadcastEndFragment.redirect, true, 18676).isSupported) {
            LiveLogger.debug("ttlive_room", "banner config wrong");
        }
    }
}
