/*
 * Routes each Throwable it receives to LinkPkStealTowerPresenter.handleError, the same handler
 * used by the other steal-tower error consumers. It keeps no state of its own beyond the presenter
 * given at construction. Forwarding is skipped only when a patch on its slot reports support.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkPkStealTowerErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkStealTowerPresenter presenter;

    LinkPkStealTowerErrorConsumer(LinkPkStealTowerPresenter linkPkStealTowerPresenter) {
        this.presenter = linkPkStealTowerPresenter;
    }

    @Override
    public final void accept(Throwable th) {
        LinkPkStealTowerPresenter linkPkStealTowerPresenter = this.presenter;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12452).isSupported) {
            return;
        }
        linkPkStealTowerPresenter.handleError(th);
    }
}
