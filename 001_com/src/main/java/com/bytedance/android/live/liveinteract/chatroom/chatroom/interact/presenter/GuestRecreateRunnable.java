/*
 * Recreates the given activity, but only when GuestConnectPresenter.getDeviceModel() equals the
 * model string "SO-04J"; on any other device, running it does nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.android.live.liveinteract.plantform.core.GuestConnectPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuestRecreateRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    final Activity activity;
    final LinkInRoomVideoGuestPresenter presenter;

    public GuestRecreateRunnable(LinkInRoomVideoGuestPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // TextUtils.equals returns false for a null model, so an unknown model never leads to a
        // recreate.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12333).isSupported && TextUtils.equals(GuestConnectPresenter.getDeviceModel(), "SO-04J")) {
            this.activity.recreate();
        }
    }
}
