/*
 * Builds rank-row view holders for the drawer feed from one shared, stateless instance. Robust can
 * replace creation through this class's redirect field, then through a static redirect on
 * DrawerFeedContext. Only when neither applies does it inflate a layout into a LiveRankViewHolder.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.live.LiveRankViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RankViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RankViewHolderFactory() {
    }

    static final ViewHolderFactory INSTANCE = new RankViewHolderFactory();

    @Override
    public final BaseViewHolder create(ViewGroup viewGroup, Object[] param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, param}, this, changeQuickRedirect, false, 27777);
        if (proxyResult.isSupported) {
            return (BaseViewHolder) proxyResult.result;
        }

        BaseViewHolder baseViewHolder;
        // The static creator can be patched separately
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{viewGroup, param}, null, DrawerFeedContext.changeQuickRedirect, true, 27790);
        if (staticResult.isSupported) {
            baseViewHolder = (BaseViewHolder) staticResult.result;
        } else {
            // With attachToRoot false, the parent only supplies layout params. The holder is built
            // with its boolean argument set to false.
            baseViewHolder = new LiveRankViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131693644, viewGroup, false), false);
        }
        return baseViewHolder;
    }
}
