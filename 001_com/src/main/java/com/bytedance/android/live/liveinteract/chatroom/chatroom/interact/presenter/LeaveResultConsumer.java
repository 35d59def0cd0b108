package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.functions.Consumer;

/** The answer to the guest's leave request: a refusal (a failure status) goes the failure's way. */
public final class LeaveResultConsumer implements Consumer<ApiResponse2> {
    private final LinkInRoomVideoGuestPresenter presenter;

    LeaveResultConsumer(LinkInRoomVideoGuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResponse2 value) throws Exception {
        ApiResponse2<?> response;
        try {
            response = LinkControlPresenter.checked(value);
        } catch (ApiException2 refused) {
            presenter.onLeaveFailed(refused);
            return;
        }
        presenter.onLeaveResult(response);
    }
}
