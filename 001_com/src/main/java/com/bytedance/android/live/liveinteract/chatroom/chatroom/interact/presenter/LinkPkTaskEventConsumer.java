/*
 * Passes each VisibilityEvent from an Rx stream to LinkPkTaskPresenter.onEvent, so that the
 * presenter reacts to these events in one place. The presenter is bound at construction and this
 * class holds no other state. The call is skipped only when a patch on this consumer's slot takes
 * over.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.browser.jsbridge.event.VisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkPkTaskEventConsumer implements Consumer<VisibilityEvent> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkTaskPresenter presenter;

    LinkPkTaskEventConsumer(LinkPkTaskPresenter linkPkTaskPresenter) {
        this.presenter = linkPkTaskPresenter;
    }

    @Override
    public final void accept(VisibilityEvent visibilityEvent) {
        LinkPkTaskPresenter linkPkTaskPresenter = this.presenter;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {visibilityEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12488).isSupported) {
            return;
        }
        linkPkTaskPresenter.onEvent(visibilityEvent);
    }
}
