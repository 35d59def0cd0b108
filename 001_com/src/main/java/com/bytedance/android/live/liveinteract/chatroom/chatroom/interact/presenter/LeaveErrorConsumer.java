package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import io.reactivex.functions.Consumer;

/** The guest's leave request failed. */
public final class LeaveErrorConsumer implements Consumer<Throwable> {
    private final LinkInRoomVideoGuestPresenter presenter;

    LeaveErrorConsumer(LinkInRoomVideoGuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        presenter.onLeaveFailed(value);
    }
}
