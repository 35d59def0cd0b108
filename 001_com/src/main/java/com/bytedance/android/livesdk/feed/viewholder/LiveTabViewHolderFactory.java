/*
 * Builds the feed's tab rows bound to one FeedLiveFragment given at construction. create lets the
 * instance hook and then the static FeedViewHolderContext hook answer first. Otherwise it inflates
 * the tab layout into the container without attaching it and passes the view and the stored
 * fragment to LiveTabViewHolder; args are ignored on that path.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.fragment.FeedLiveFragment;
import com.bytedance.android.livesdk.feed.live.LiveTabViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveTabViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Every tab holder this factory builds shares this one fragment.
     */
    private final FeedLiveFragment fragment;

    public LiveTabViewHolderFactory(FeedLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder create(ViewGroup container, Object... args) {
        // Hot-patch hooks; the default body runs when no patch handles the call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, args}, this, patchRedirect, false, 28218);
        Object holder;
        if (result.isSupported) {
            holder = result.result;
        } else {
            // The static hook receives the stored fragment ahead of the call's own arguments.
            PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{fragment, container, args}, null,
                    FeedViewHolderContext.patchRedirect, true, 28233);
            if (!ownerResult.isSupported) {
                return new LiveTabViewHolder(LayoutInflater.from(container.getContext()).inflate(2131693645, container, false),
                        fragment);
            }
            holder = ownerResult.result;
        }
        return (BaseViewHolder) holder;
    }
}
