/*
 * RxJava consumer tied to a LiveRoomFragment.OnPageChangeListener that refreshes the fragment's
 * drawer entrance when the drawer guide reports it available. The emitted value is cast to
 * OnPageChangeListener and passed only to the patch hook. The refresh itself goes through the
 * listener captured at construction.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.DrawerEntranceGuide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PageChangeConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomFragment.OnPageChangeListener listener;

    PageChangeConsumer(LiveRoomFragment.OnPageChangeListener onPageChangeListener) {
        this.listener = onPageChangeListener;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 17124).isSupported) {
            // A value that is not a listener throws ClassCastException here, before the listener's
            // hook runs.
            LiveRoomFragment.OnPageChangeListener onPageChangeListener = (LiveRoomFragment.OnPageChangeListener) obj;
            // Patch hook of the listener's handler, then only acts when the drawer entrance is enabled
            if (!PatchProxy.proxy(new Object[]{onPageChangeListener}, this.listener, LiveRoomFragment.OnPageChangeListener.patchRedirect, false, 17126).isSupported
                    && DrawerEntranceGuide.INSTANCE.isDrawerAvailable()) {
                this.listener.this$0.refreshDrawerEntrance();
            }
        }
    }
}
