/*
 * A shared, stateless error callback that sends any throwable it receives to
 * LiveInteractLogger.logBattleInfoError. It makes no view update and touches no presenter state.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkErrorReportConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Consumer instance = new LinkErrorReportConsumer();

    private LinkErrorReportConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12030).isSupported) {
            Throwable throwable = (Throwable) obj;
            // A static check against the presenter's redirect with a null target, since no
            // presenter instance takes part in this path.
            if (!PatchProxy.proxy(new Object[]{throwable}, null, LinkControlPresenter.changeQuickRedirect, true, 12053).isSupported) {
                LiveInteractLogger.logBattleInfoError(throwable);
            }
        }
    }
}
