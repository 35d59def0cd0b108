/*
 * Receives each remaining count from the invite countdown and, after the presenter-level patch
 * check, passes it to the presenter's view as an int.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CountdownConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AnchorLinkInvitePresenter presenter;

    CountdownConsumer(AnchorLinkInvitePresenter anchorLinkInvitePresenter) {
        this.presenter = anchorLinkInvitePresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13161).isSupported) {
            return;
        }
        AnchorLinkInvitePresenter anchorLinkInvitePresenter = this.presenter;
        // The value is the Long produced by CountdownMapper, for example 7 three ticks in.
        // intValue loses nothing for counts from 10 down to 0.
        Long remaining = (Long) obj;
        // Unlike the first check, this one is negated: the view is updated only when the
        // presenter-level redirect does not handle the call.
        if (!PatchProxy.proxy(new Object[]{remaining}, anchorLinkInvitePresenter, AnchorLinkInvitePresenter.changeQuickRedirect, false, 13164).isSupported) {
            anchorLinkInvitePresenter.view.showInviteCount(remaining.intValue());
        }
    }
}
