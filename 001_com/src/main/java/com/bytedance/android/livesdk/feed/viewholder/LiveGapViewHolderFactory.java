/*
 * Supplies one shared factory for the feed's gap rows. create lets the instance hook and then the
 * static FeedViewHolderContext hook answer first. Otherwise it inflates the gap layout into the
 * container without attaching it and wraps it in a LiveGapViewHolder. The varargs go to the hooks
 * but are ignored by the default path, so any arguments, including none, yield the same kind of
 * holder.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.live.LiveGapViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveGapViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The private constructor makes this the only instance; it has no fields besides the static
     * hook.
     */
    public static final ViewHolderFactory INSTANCE = new LiveGapViewHolderFactory();

    private LiveGapViewHolderFactory() {
    }

    @Override
    public BaseViewHolder create(ViewGroup container, Object... args) {
        // Hot-patch hooks; the default body runs when no patch handles the call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, args}, this, patchRedirect, false, 28222);
        Object holder;
        if (result.isSupported) {
            holder = result.result;
        } else {
            PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{container, args}, null,
                    FeedViewHolderContext.patchRedirect, true, 28231);
            if (!ownerResult.isSupported) {
                // attachToRoot is false, so the parent's layout params apply without adding the
                // view to it here.
                return new LiveGapViewHolder(LayoutInflater.from(container.getContext()).inflate(2131693643, container, false));
            }
            holder = ownerResult.result;
        }
        return (BaseViewHolder) holder;
    }
}
