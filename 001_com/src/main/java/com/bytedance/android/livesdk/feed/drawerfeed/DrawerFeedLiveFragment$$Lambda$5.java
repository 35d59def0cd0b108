/*
 * Observer that stores each emitted Integer into the fragment's selectedPosition field, unless the
 * redirect hook claims the call.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DrawerFeedLiveFragment$$Lambda$5 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DrawerFeedLiveFragment fragment;

    DrawerFeedLiveFragment$$Lambda$5(DrawerFeedLiveFragment drawerFeedLiveFragment) {
        this.fragment = drawerFeedLiveFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 27804).isSupported) {
            // The emitted value is written straight to the field, with no range check against the
            // adapter's item count.
            this.fragment.selectedPosition = (Integer) obj;
        }
    }
}
