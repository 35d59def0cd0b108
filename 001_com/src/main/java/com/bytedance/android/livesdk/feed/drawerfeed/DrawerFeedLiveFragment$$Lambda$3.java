/*
 * Observer that reacts to an Integer adapter position by scheduling a visibility callback for the
 * live card at that position. onChanged runs the fragment's handler body inline and reads the
 * fragment's recyclerView field directly. It does so only after two redirect checks: one for this
 * observer and one for the fragment method.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.feed.live.BaseLiveViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DrawerFeedLiveFragment$$Lambda$3 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DrawerFeedLiveFragment fragment;

    DrawerFeedLiveFragment$$Lambda$3(DrawerFeedLiveFragment drawerFeedLiveFragment) {
        this.fragment = drawerFeedLiveFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 27802).isSupported) {
            DrawerFeedLiveFragment drawerFeedLiveFragment = this.fragment;
            Integer num = (Integer) obj;
            ChangeQuickRedirect changeQuickRedirect3 = DrawerFeedLiveFragment.changeQuickRedirect;
            // A null position is ignored. findViewHolderForAdapterPosition also returns null when
            // the item is not laid out, and that null then fails the instanceof check.
            if (!PatchProxy.proxy(new Object[]{num}, drawerFeedLiveFragment, changeQuickRedirect3, false, 27829).isSupported && num != null) {
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = drawerFeedLiveFragment.recyclerView.findViewHolderForAdapterPosition(num.intValue());
                // only live cards get the delayed visibility callback
                if (findViewHolderForAdapterPosition instanceof BaseLiveViewHolder) {
                    // The runnable is posted on the RecyclerView with a 500 ms delay, so it runs
                    // on the UI thread after that pause. It keeps both the fragment and the holder
                    // referenced until it runs.
                    drawerFeedLiveFragment.recyclerView.postDelayed(new VisibleHolderRunnable(drawerFeedLiveFragment, findViewHolderForAdapterPosition), 500L);
                }
            }
        }
    }
}
