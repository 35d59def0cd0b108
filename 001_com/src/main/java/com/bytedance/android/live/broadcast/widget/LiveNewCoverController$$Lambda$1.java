/*
 * Observer that calls refreshCover() on the controller for every change unless the controller's
 * redirect hook handles the value first. The value is cast to Boolean, so a value of another type
 * would throw ClassCastException. Its truth value is not consulted, so true and false both trigger
 * a refresh.
 */
package com.bytedance.android.live.broadcast.widget;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveNewCoverController$$Lambda$1 implements Observer {
    public static ChangeQuickRedirect changeRedirect;
    private final LiveNewCoverController arg$1;

    LiveNewCoverController$$Lambda$1(LiveNewCoverController controller) {
        this.arg$1 = controller;
    }

    @Override
    public final void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 4722).isSupported) {
            return;
        }
        LiveNewCoverController controller = this.arg$1;
        Boolean bool = (Boolean) obj;
        if (!PatchProxy.proxy(new Object[]{bool}, controller, LiveNewCoverController.changeRedirect, false, 4748).isSupported) {
            controller.refreshCover();
        }
    }
}
