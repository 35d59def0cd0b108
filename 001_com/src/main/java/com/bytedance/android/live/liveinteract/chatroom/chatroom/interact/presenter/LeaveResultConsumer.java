package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.functions.Consumer;

/** The guest's leave request succeeded. */
public final class LeaveResultConsumer implements Consumer<ApiResponse2> {
    private final LinkInRoomVideoGuestPresenter presenter;

    LeaveResultConsumer(LinkInRoomVideoGuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResponse2 value) throws Exception {
        presenter.onLeaveResult(value);
    }
}
