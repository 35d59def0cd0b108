/*
 * Receives a true vcd authorization result from checkVcdAuthorized's filtered stream and restarts
 * the join by calling checkPluginAndJoin with the join type captured when the error was handled.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PermissionGrantConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GuestConnectPresenter presenter;
    private final int joinType;

    PermissionGrantConsumer(GuestConnectPresenter guestConnectPresenter, int i) {
        this.presenter = guestConnectPresenter;
        this.joinType = i;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13364).isSupported) {
            GuestConnectPresenter presenter = this.presenter;
            int joinType = this.joinType;
            // The Boolean goes only to the PatchProxy check; BooleanPredicate has already removed
            // false values.
            Boolean granted = (Boolean) obj;
            if (!PatchProxy.proxy(new Object[]{joinType, granted}, presenter, GuestConnectPresenter.changeQuickRedirect, false, 13384).isSupported) {
                presenter.checkPluginAndJoin(joinType);
            }
        }
    }
}
