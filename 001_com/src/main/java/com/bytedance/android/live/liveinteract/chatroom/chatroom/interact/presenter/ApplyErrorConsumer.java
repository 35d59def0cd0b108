package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import io.reactivex.functions.Consumer;

/** The apply to link failed; another apply may be sent. */
public final class ApplyErrorConsumer implements Consumer<Throwable> {
    private final LinkInRoomVideoGuestPresenter presenter;

    ApplyErrorConsumer(LinkInRoomVideoGuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        presenter.applying = false;
        presenter.logThrowable(value);
        if (presenter.getView() != null) {
            presenter.getView().onApplyFailed(value);
        }
    }
}
