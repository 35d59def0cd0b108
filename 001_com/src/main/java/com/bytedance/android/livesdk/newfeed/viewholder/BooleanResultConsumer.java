/*
 * Rx consumer that forwards each emitted value, cast to Boolean, to the holder's
 * onRefreshTriggered; when the patch proxy reports the call as handled, the holder is not called.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BooleanResultConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final BaseNewLiveViewHolder holder;

    BooleanResultConsumer(BaseNewLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(final Object result) throws Exception {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 35794).isSupported) {
            return;
        }
        // A non-Boolean emission throws ClassCastException here before the holder is reached.
        holder.onRefreshTriggered((Boolean) result);
    }
}
