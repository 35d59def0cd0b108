/*
 * Supplies one shared factory for the feed's rank rows. create lets the instance hook and then the
 * static FeedViewHolderContext hook answer first. Otherwise it inflates the rank layout into the
 * container without attaching it and builds a LiveRankViewHolder. The varargs reach only the
 * hooks; the default path ignores them.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.live.LiveRankViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveRankViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The private constructor makes this the only instance, so all callers share it.
     */
    public static final ViewHolderFactory INSTANCE = new LiveRankViewHolderFactory();

    private LiveRankViewHolderFactory() {
    }

    @Override
    public BaseViewHolder create(ViewGroup container, Object... args) {
        // Hot-patch hooks; the default body runs when no patch handles the call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, args}, this, patchRedirect, false, 28221);
        Object holder;
        if (result.isSupported) {
            holder = result.result;
        } else {
            PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{container, args}, null,
                    FeedViewHolderContext.patchRedirect, true, 28234);
            if (!ownerResult.isSupported) {
                // The second constructor argument is always false on this path, whatever args
                // hold.
                return new LiveRankViewHolder(LayoutInflater.from(container.getContext()).inflate(2131693644, container, false),
                        false);
            }
            holder = ownerResult.result;
        }
        return (BaseViewHolder) holder;
    }
}
