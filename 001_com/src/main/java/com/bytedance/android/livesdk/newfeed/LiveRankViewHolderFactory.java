/*
 * Supplies LiveRankViewHolder instances from one shared factory with no fields. create ignores its
 * args, inflates the rank layout into the parent without attaching it, and passes true as the
 * holder's second argument. A patch redirect or a static hook on NewFeedLiveComponents can return
 * a holder first.
 */
package com.bytedance.android.livesdk.newfeed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.live.LiveRankViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveRankViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect redirect;
    /**
     * The private constructor leaves this constant as the only instance, and since it holds no
     * state, one copy can serve every adapter.
     */
    public static final ViewHolderFactory INSTANCE = new LiveRankViewHolderFactory();

    private LiveRankViewHolderFactory() {
    }

    @Override // com.bytedance.android.live.core.viewholder.ViewHolderFactory
    public final BaseViewHolder create(ViewGroup viewGroup, Object... args) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, args}, this, changeQuickRedirect, false, 35591);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            ChangeQuickRedirect componentsRedirect = NewFeedLiveComponents.redirect;
            PatchProxyResult componentsProxy = PatchProxy.proxy(new Object[]{viewGroup, args}, null, componentsRedirect, true, 35596);
            if (!componentsProxy.isSupported) {
                return new LiveRankViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131693644, viewGroup, false),
                        true);
            }
            result = componentsProxy.result;
        }
        return (BaseViewHolder) result;
    }
}
