/*
 * Success consumer for a PK time change request on LinkBattlePresenter: it clears pkTimeUpdating,
 * stores the requested pkTime captured at construction, and shows it on the view if one is
 * attached.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkTimeUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkBattlePresenter presenter;
    private final long pkTime;

    PkTimeUpdateConsumer(LinkBattlePresenter linkBattlePresenter, long pkTime) {
        this.presenter = linkBattlePresenter;
        this.pkTime = pkTime;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 11853).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        // The time is boxed because the proxy's argument array holds only objects.
        Long boxedTime = new Long(pkTime);
        if (!PatchProxy.proxy(new Object[]{boxedTime, response}, presenter, LinkBattlePresenter.quickRedirect, false, 11864).isSupported) {
            presenter.pkTimeUpdating = false;
            // The stored value is the one requested, not one read from the response, which is
            // passed only to the patch hook.
            presenter.pkTime = pkTime;
            if (presenter.getView() != null) {
                presenter.getView().onPkTimeChanged(pkTime);
            }
        }
    }
}
