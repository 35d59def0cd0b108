/*
 * Handles the error side of the indicator request. It ignores the Throwable and sends the observer
 * a DouPlusIndicator whose status and count are both zero. This is the failure counterpart of the
 * consumer that copies those two fields from a real response.
 */
package com.ss.android.ugc.aweme.live.hostbusiness;

import com.bytedance.android.live.base.model.douplus.DouPlusIndicator;
import com.bytedance.android.livesdk.observable.Observer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ChannelInfoInRoom implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final Observer2 callback;

    ChannelInfoInRoom(Observer2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 131469).isSupported) {
            return;
        }
        Observer2 callback = this.callback;
        Throwable e = (Throwable) o;
        if (!PatchProxy.proxy(new Object[]{callback, e},
                null, AnimatedToolbarItemContract.patchRedirect,
                true, 131484).isSupported) {
            if (callback != null) {
                DouPlusIndicator torchOrderStatus = new DouPlusIndicator();
                // Both fields are set to zero explicitly, so a failed request reads as an empty
                // indicator.
                torchOrderStatus.status = 0;
                torchOrderStatus.count = 0;
                callback.onChanged2(torchOrderStatus);
            }
        }
    }
}
