package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import io.reactivex.functions.Consumer;

/** The guest joined the link channel: the view starts the link. */
public final class JoinChannelConsumer implements Consumer<Object> {
    private final LinkInRoomVideoGuestPresenter presenter;

    JoinChannelConsumer(LinkInRoomVideoGuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) throws Exception {
        if (presenter.getView() != null) {
            presenter.getView().onJoinChannelSuccess();
        }
    }
}
