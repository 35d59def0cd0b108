package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import io.reactivex.functions.Consumer;

/** The apply to link was accepted; the view shows the waiting state for the link type. */
public final class ApplyResultConsumer implements Consumer<Object> {
    private final LinkInRoomVideoGuestPresenter presenter;
    private final int linkType;

    ApplyResultConsumer(LinkInRoomVideoGuestPresenter presenter, int linkType) {
        this.presenter = presenter;
        this.linkType = linkType;
    }

    @Override
    public void accept(Object value) throws Exception {
        presenter.applying = false;
        if (presenter.getView() != null) {
            presenter.getView().onApplySuccess(linkType);
        }
    }
}
