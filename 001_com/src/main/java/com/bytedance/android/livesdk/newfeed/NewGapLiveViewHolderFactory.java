/*
 * Supplies NewGapLiveViewHolder instances from one shared factory with no fields. create ignores
 * its args and inflates the gap layout into the parent without attaching it. The class redirect or
 * a static hook on NewFeedLiveComponents can return a holder first.
 */
package com.bytedance.android.livesdk.newfeed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.newfeed.viewholder.NewGapLiveViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NewGapLiveViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect redirect;
    /**
     * The private constructor leaves this constant as the only instance, and with no fields it can
     * serve any number of adapters.
     */
    public static final ViewHolderFactory INSTANCE = new NewGapLiveViewHolderFactory();

    private NewGapLiveViewHolderFactory() {
    }

    @Override // com.bytedance.android.live.core.viewholder.ViewHolderFactory
    public final BaseViewHolder create(ViewGroup viewGroup, Object... args) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, args}, this, changeQuickRedirect, false, 35592);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            ChangeQuickRedirect componentsRedirect = NewFeedLiveComponents.redirect;
            PatchProxyResult componentsProxy = PatchProxy.proxy(new Object[]{viewGroup, args}, null, componentsRedirect, true, 35597);
            // Only the inflated view is passed; nothing from args reaches this holder.
            if (!componentsProxy.isSupported) {
                return new NewGapLiveViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(2131693163, viewGroup, false));
            }
            result = componentsProxy.result;
        }
        return (BaseViewHolder) result;
    }
}
