/*
 * Factory for the drawer feed's tab row holder. create checks this class's redirect hook, then
 * DrawerFeedContext's static one. Only if neither is supported does it inflate the tab layout and
 * wrap it with the owning fragment. objArr is passed to the hook but not otherwise read, so unlike
 * the other creators this one needs no data source or subjects.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.drawerfeed.viewholder.DrawerLiveTabViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DrawerLiveTabViewHolderCreator implements ViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is set once at construction and given to every tab holder this factory creates.
     */
    private final DrawerFeedLiveFragment fragment;

    DrawerLiveTabViewHolderCreator(DrawerFeedLiveFragment drawerFeedLiveFragment) {
        this.fragment = drawerFeedLiveFragment;
    }

    @Override
    public final BaseViewHolder create(ViewGroup viewGroup, Object[] objArr) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, objArr}, this, changeQuickRedirect2, false, 27774);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            DrawerFeedLiveFragment drawerFeedLiveFragment = this.fragment;
            ChangeQuickRedirect changeQuickRedirect3 = DrawerFeedContext.changeQuickRedirect;
            // This is a static hook with a null target; the fragment travels as the first
            // argument.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{drawerFeedLiveFragment, viewGroup, objArr}, null, changeQuickRedirect3, true, 27781);
            if (!proxy2.isSupported) {
                // attachToRoot is false, so the parent supplies layout params only and the
                // RecyclerView attaches the view.
                return new DrawerLiveTabViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(2131693645, viewGroup, false), drawerFeedLiveFragment);
            }
            result = proxy2.result;
        }
        return (BaseViewHolder) result;
    }
}
