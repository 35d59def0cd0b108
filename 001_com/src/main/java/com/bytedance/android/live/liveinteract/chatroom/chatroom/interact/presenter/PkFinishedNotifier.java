/*
 * Refreshes the PK status on the presenter's view when a Long emission arrives. This happens only
 * if the link type captured at construction is PkState.PK and a view is attached. The emitted
 * value is passed only to PatchProxy and is otherwise ignored, so the emission acts purely as a
 * trigger.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkFinishedNotifier implements Consumer<Long> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;
    private final LinkCrossRoomDataHolder.PkState linkType;

    PkFinishedNotifier(LinkPkPresenter presenter, LinkCrossRoomDataHolder.PkState linkType) {
        this.presenter = presenter;
        this.linkType = linkType;
    }

    @Override
    public final void accept(Long delay) {
        if (PatchProxy.proxy(new Object[]{delay}, this, patchRedirect, false, 12403).isSupported) {
            return;
        }
        LinkPkPresenter presenter = this.presenter;
        LinkCrossRoomDataHolder.PkState pkState = this.linkType;
        ChangeQuickRedirect changeQuickRedirect = LinkPkPresenter.patchRedirect;
        Long l = delay;
        // For any other PkState, or a null view, the emission has no effect.
        if (!PatchProxy.proxy(new Object[]{pkState, l}, presenter, changeQuickRedirect, false, 12443)
                .isSupported && presenter.getView() != null && pkState == LinkCrossRoomDataHolder.PkState.PK) {
            presenter.getView().refreshPkStatus();
        }
    }
}
