/*
 * Forwards each Throwable from an Rx stream to LinkPkTaskPresenter.handleError, so the presenter
 * handles the stream's failures itself. The presenter is captured at construction. The call is
 * skipped only when a patch on this consumer's slot takes over.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkPkTaskErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkTaskPresenter presenter;

    LinkPkTaskErrorConsumer(LinkPkTaskPresenter linkPkTaskPresenter) {
        this.presenter = linkPkTaskPresenter;
    }

    @Override
    public final void accept(Throwable th) {
        LinkPkTaskPresenter linkPkTaskPresenter = this.presenter;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12492).isSupported) {
            return;
        }
        linkPkTaskPresenter.handleError(th);
    }
}
