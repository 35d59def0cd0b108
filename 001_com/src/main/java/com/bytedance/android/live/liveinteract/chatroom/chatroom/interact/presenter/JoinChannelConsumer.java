package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.functions.Consumer;

/** The guest joined the link channel: the view starts the link; a refusal goes the failure's way. */
public final class JoinChannelConsumer implements Consumer<Object> {
    private final LinkInRoomVideoGuestPresenter presenter;

    JoinChannelConsumer(LinkInRoomVideoGuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) throws Exception {
        if (value instanceof ApiResponse2) {
            try {
                LinkControlPresenter.checked((ApiResponse2<?>) value);
            } catch (ApiException2 refused) {
                presenter.onJoinError(refused);
                return;
            }
        }
        if (presenter.getView() != null) {
            presenter.getView().onJoinChannelSuccess();
        }
    }
}
