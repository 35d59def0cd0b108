/*
 * Install listener that GuestConnectPresenter uses when the interact plugin is not yet installed.
 * On success it loads short video resources through IBroadcastService and passes the resulting
 * status, with the saved join type, to ShortVideoResultConsumer.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuestConnectPresenter$2 implements IHostPlugin.PluginInstallListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final int joinType;
    final GuestConnectPresenter presenter;

    GuestConnectPresenter$2(GuestConnectPresenter guestConnectPresenter, int i) {
        this.presenter = guestConnectPresenter;
        this.joinType = i;
    }

    @Override
    public final void onFail(String str) {
    }

    @Override
    public final void onSuccess(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13371).isSupported) {
            // Load errors go to SilentConsumerD and are dropped, so a failed load produces neither
            // a toast nor a join.
            ServiceManager.getService(IBroadcastService.class).loadShortVideoRes().subscribe(new ShortVideoResultConsumer(this, this.joinType), SilentConsumerD.instance);
        }
    }
}
