/*
 * Rx consumer that hands each emitted DislikeResult, together with the Room captured at
 * construction, to the holder's onDislikeSuccess; the patch proxy can skip the call.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import com.bytedance.android.live.base.model.live.DislikeResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DislikeResultConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final BaseNewLiveViewHolder holder;
    /**
     * Fixed for this consumer's lifetime, so the result is reported for the room given at
     * construction, whatever the holder binds later.
     */
    private final Room room;

    DislikeResultConsumer(BaseNewLiveViewHolder holder, Room room) {
        this.holder = holder;
        this.room = room;
    }

    @Override
    public void accept(final Object result) throws Exception {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 35798).isSupported) {
            return;
        }
        holder.onDislikeSuccess(room, (DislikeResult) result);
    }
}
