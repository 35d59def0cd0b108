/*
 * Observer that, on each change, shows the controller's cover view and then calls
 * setCoverVisible(false) on the controller. It skips both steps if the controller's redirect hook
 * handles the value first. The value is cast to Integer, so a value of another type would throw
 * ClassCastException; the number itself is not otherwise read here.
 */
package com.bytedance.android.live.broadcast.widget;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveDefaultCoverController$$Lambda$6 implements Observer {
    public static ChangeQuickRedirect changeRedirect;
    private final LiveDefaultCoverController arg$1;

    LiveDefaultCoverController$$Lambda$6(LiveDefaultCoverController controller) {
        this.arg$1 = controller;
    }

    @Override
    public final void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 4683).isSupported) {
            return;
        }
        LiveDefaultCoverController controller = this.arg$1;
        Integer num = (Integer) obj;
        if (!PatchProxy.proxy(new Object[]{num}, controller, LiveDefaultCoverController.changeRedirect, false, 4708).isSupported) {
            controller.coverView.show();
            controller.setCoverVisible(false);
        }
    }
}
