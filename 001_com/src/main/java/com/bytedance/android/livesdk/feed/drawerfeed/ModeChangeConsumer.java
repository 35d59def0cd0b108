/*
 * Reacts to FeedModeEvent values by telling the fragment's modeListener that the mode was enabled
 * or disabled. Robust may intercept first at this consumer and then through the fragment's own
 * redirect, which stands in for the fragment's handler.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.bytedance.android.livesdk.feed.event.FeedModeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ModeChangeConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DrawerFeedLiveFragment fragment;

    ModeChangeConsumer(DrawerFeedLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 27795).isSupported) {
            return;
        }

        FeedModeEvent event = (FeedModeEvent) value;
        if (PatchProxy.proxy(new Object[]{event}, fragment, DrawerFeedLiveFragment.changeQuickRedirect, false, 27848).isSupported) {
            return;
        }
        // Mode 0 calls onModeDisabled and mode 1 calls onModeEnabled. Any other mode, or a null
        // modeListener, is ignored without error.
        int mode = event.mode;
        if (mode == 0) {
            if (fragment.modeListener != null) {
                fragment.modeListener.onModeDisabled();
            }
        } else if (mode == 1) {
            if (fragment.modeListener != null) {
                fragment.modeListener.onModeEnabled();
            }
        }
    }
}
