/*
 * Rx error consumer that casts each emission to Throwable and hands it, with the item view's
 * context, to ErrorHelper.handleException; a patch proxy on this consumer or on the holder can
 * stop it first.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BaseNewLiveViewHolder holder;

    ErrorToastConsumer(BaseNewLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(final Object error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 35799).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) error;
        if (!PatchProxy.proxy(new Object[]{throwable}, holder, BaseNewLiveViewHolder.changeQuickRedirect, false, 35805).isSupported) {
            // A non-Throwable emission fails the cast above before any handling.
            ErrorHelper.handleException(holder.itemView.getContext(), throwable);
        }
    }
}
