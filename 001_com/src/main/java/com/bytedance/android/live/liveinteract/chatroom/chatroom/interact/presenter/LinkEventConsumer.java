/*
 * An RxJava Consumer that forwards each IntHolder it receives to the presenter's onEvent, unless a
 * Robust patch takes over accept.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.model.holder.IntHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkControlPresenter presenter;

    LinkEventConsumer(LinkControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // When a patch handles the value the presenter never sees it.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12004).isSupported) {
            return;
        }
        // Values that are not IntHolder fail this cast.
        this.presenter.onEvent((IntHolder) obj);
    }
}
