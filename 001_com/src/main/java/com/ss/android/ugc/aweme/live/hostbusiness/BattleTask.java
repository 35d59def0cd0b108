/*
 * Handles the error side of the live-entry request. It ignores the Throwable and gives the wrapped
 * Observer2 a DouPlusEntry built with false. Observers therefore get a value on failure as well as
 * on success.
 */
package com.ss.android.ugc.aweme.live.hostbusiness;

import com.bytedance.android.live.base.model.douplus.DouPlusEntry;
import com.bytedance.android.livesdk.observable.Observer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BattleTask implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final Observer2 callback;

    BattleTask(Observer2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // When a Robust hot patch handles the call, nothing is sent to the observer.
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 131466).isSupported) {
            return;
        }
        Observer2 callback = this.callback;
        Throwable e = (Throwable) o;
        if (!PatchProxy.proxy(new Object[]{callback, e},
                null, AnimatedToolbarItemContract.patchRedirect, true, 131472).isSupported) {
            if (callback != null) {
                // False sits where the success consumer passes showEntry, so this value stands for
                // a hidden entry.
                DouPlusEntry torchOrder = new DouPlusEntry(false, "");
                callback.onChanged2(torchOrder);
            }
        }
    }
}
