/*
 * Builds view holders for gap rows in the drawer feed from one shared, stateless instance.
 * Robust's PatchProxy can take over creation at two points. It checks this class's redirect field
 * first and then a static redirect on DrawerFeedContext. Only when neither applies does it inflate
 * a layout resource into a LiveGapViewHolder.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.live.LiveGapViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GapViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GapViewHolderFactory() {
    }

    static final ViewHolderFactory INSTANCE = new GapViewHolderFactory();

    @Override
    public final BaseViewHolder create(ViewGroup viewGroup, Object[] param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, param}, this, changeQuickRedirect, false, 27778);
        if (proxyResult.isSupported) {
            return (BaseViewHolder) proxyResult.result;
        }

        BaseViewHolder baseViewHolder;
        // The static creator can be patched separately
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{viewGroup, param}, null, DrawerFeedContext.changeQuickRedirect, true, 27787);
        if (staticResult.isSupported) {
            baseViewHolder = (BaseViewHolder) staticResult.result;
        } else {
            // With attachToRoot false, the parent only supplies layout params and the view stays
            // detached, leaving the owning container to attach the holder's view.
            baseViewHolder = new LiveGapViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131693643, viewGroup, false));
        }
        return baseViewHolder;
    }
}
