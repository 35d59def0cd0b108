/*
 * Passes each LinkPkTaskEvent from an Rx stream to LinkPkTaskPresenter.onEvent, so that queued
 * task events are handled by the presenter. Only the presenter given at construction is kept. The
 * call is skipped only when a patch on this consumer's slot reports support.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.browser.jsbridge.event.LinkPkTaskEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkPkTaskQueueEventConsumer implements Consumer<LinkPkTaskEvent> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkTaskPresenter presenter;

    LinkPkTaskQueueEventConsumer(LinkPkTaskPresenter linkPkTaskPresenter) {
        this.presenter = linkPkTaskPresenter;
    }

    @Override
    public final void accept(LinkPkTaskEvent taskEvent) {
        LinkPkTaskPresenter linkPkTaskPresenter = this.presenter;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {taskEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12489).isSupported) {
            return;
        }
        linkPkTaskPresenter.onEvent(taskEvent);
    }
}
