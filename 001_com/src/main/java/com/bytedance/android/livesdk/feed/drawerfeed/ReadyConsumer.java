/*
 * When the ready signal arrives, marks the drawer fragment ready and starts its feed presenter.
 * Robust may take over either at this consumer or through the fragment's own redirect.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ReadyConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DrawerFeedLiveFragment fragment;

    ReadyConsumer(DrawerFeedLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27808).isSupported) {
            return;
        }

        if (!PatchProxy.proxy(new Object[]{view}, fragment, DrawerFeedLiveFragment.changeQuickRedirect, false, 27843).isSupported) {
            // isReady is set before start() runs, so the flag already reads true during the
            // presenter's start.
            fragment.isReady = true;
            fragment.feedPresenter.start();
        }
    }
}
