/*
 * A runnable that recreates the given activity, but only when the reported device model equals one
 * specific string. On any other device, or when the patch hook handles the call, it does nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.app.Activity;

import com.bytedance.android.live.liveinteract.plantform.core.GuestConnectPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecreateActivityRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The runnable keeps a strong reference to this activity for as long as the runnable itself is
     * referenced.
     */
    private final Activity activity;

    RecreateActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10502).isSupported) {
            Activity activity = this.activity;
            // Only this device model needs the activity recreated
            if (!PatchProxy.proxy(new Object[]{activity}, null, LinkInRoomAudioWidget.patchRedirect, true, 10579).isSupported && "SO-04J".equals(GuestConnectPresenter.getDeviceModel())) {
                // recreate destroys and rebuilds the activity, so only state it saves survives
                // this call.
                activity.recreate();
            }
        }
    }
}
