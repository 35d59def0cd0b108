/*
 * Turns a live-indicator response into a new DouPlusIndicator for the wrapped Observer2. It copies
 * count and status across unchanged. The Robust patch checks run first and can bypass the
 * conversion entirely.
 */
package com.ss.android.ugc.aweme.live.hostbusiness;

import com.bytedance.android.live.base.model.douplus.DouPlusIndicator;
import com.bytedance.android.livesdk.observable.Observer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.live.model.AudioFocusManager;

import io.reactivex.functions.Consumer;

public final class ChannelInfo implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final Observer2 callback;

    ChannelInfo(Observer2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // When a hot patch handles the call, no indicator is built or sent.
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 131468).isSupported) {
            return;
        }
        Observer2 callback = this.callback;
        AudioFocusManager response = (AudioFocusManager) o;
        if (!PatchProxy.proxy(new Object[]{callback, response},
                null, AnimatedToolbarItemContract.patchRedirect,
                true, 131485).isSupported) {
            if (callback != null) {
                // A new indicator is built on each emission, so observers never share an instance
                // with the network model.
                DouPlusIndicator torchOrderStatus = new DouPlusIndicator();
                torchOrderStatus.count = response.count;
                torchOrderStatus.status = response.status;
                callback.onChanged2(torchOrderStatus);
            }
        }
    }
}
