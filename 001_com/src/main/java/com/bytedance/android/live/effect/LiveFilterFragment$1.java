/*
 * Runnable that scrolls the fragment's filter list to the position stored in the
 * SELECTED_FILTER_POSITION property, so the saved selection is in view.
 */
package com.bytedance.android.live.effect;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveFilterFragment$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RecyclerView recyclerView;
    final LiveFilterFragment fragment;

    LiveFilterFragment$1(LiveFilterFragment liveFilterFragment, RecyclerView recyclerView) {
        this.fragment = liveFilterFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        // The position is read when the runnable runs, not when it is built, so a selection saved
        // in between is used. A patch reporting isSupported skips the scroll.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8717).isSupported) {
            // Scroll the list to the currently selected filter
            this.recyclerView.scrollToPosition(LivePluginProperties.SELECTED_FILTER_POSITION.getValue().intValue());
        }
    }
}
