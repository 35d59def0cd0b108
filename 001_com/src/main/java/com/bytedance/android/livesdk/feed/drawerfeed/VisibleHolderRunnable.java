/*
 * Deferred task that tells one view holder it has become visible. It does so only if the fragment
 * is user-visible and resumed at the moment the task runs. Robust can take over first at this
 * runnable and then through the fragment's own redirect.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.feed.live.BaseLiveViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VisibleHolderRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DrawerFeedLiveFragment fragment;
    /**
     * Must be a BaseLiveViewHolder at run time, or the cast in run throws ClassCastException.
     */
    private final RecyclerView.ViewHolder viewHolder;

    VisibleHolderRunnable(DrawerFeedLiveFragment fragment, RecyclerView.ViewHolder viewHolder) {
        this.fragment = fragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27800).isSupported) {
            return;
        }

        // Only notify the holder while the fragment is shown and resumed
        if (!PatchProxy.proxy(new Object[]{viewHolder}, fragment, DrawerFeedLiveFragment.changeQuickRedirect, false, 27839).isSupported
                && fragment.getUserVisibleHint() && fragment.isResumed()) {
            ((BaseLiveViewHolder) viewHolder).onVisible();
        }
    }
}
