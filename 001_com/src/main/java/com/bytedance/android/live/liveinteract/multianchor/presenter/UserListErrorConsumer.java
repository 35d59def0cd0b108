/*
 * Error callback for the rival list request: it lets the presenter handle the Throwable, then
 * shows it on the view if one is set.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UserListErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AnchorLinkUserListPresenter presenter;

    UserListErrorConsumer(AnchorLinkUserListPresenter anchorLinkUserListPresenter) {
        this.presenter = anchorLinkUserListPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13168).isSupported) {
            return;
        }
        AnchorLinkUserListPresenter anchorLinkUserListPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{th}, anchorLinkUserListPresenter, AnchorLinkUserListPresenter.changeQuickRedirect, false, 13171).isSupported) {
            // handleError runs whether or not a view exists; only showError is skipped when view
            // is null, which avoids dereferencing a null view.
            anchorLinkUserListPresenter.handleError(th);
            if (anchorLinkUserListPresenter.view != null) {
                anchorLinkUserListPresenter.view.showError(th);
            }
        }
    }
}
