package com.bytedance.android.livesdk.chatroom.presenter;

import io.reactivex.functions.Consumer;

/** A failed request of the room's decoration sets: the presenter's view handles the error. */
public final class DecorationListErrorConsumer implements Consumer<Throwable> {
    private final DecorationPresenter presenter;

    public DecorationListErrorConsumer(DecorationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.roomEnterTracker.takeElapsed();
        presenter.handleError(throwable);
    }
}
