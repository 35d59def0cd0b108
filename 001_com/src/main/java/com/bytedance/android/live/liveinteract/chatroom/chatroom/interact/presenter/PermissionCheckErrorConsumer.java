package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import io.reactivex.functions.Consumer;

/** The server refused the viewer's link, or the check failed. */
public final class PermissionCheckErrorConsumer implements Consumer<Throwable> {
    private final LinkInRoomVideoGuestPresenter presenter;

    PermissionCheckErrorConsumer(LinkInRoomVideoGuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        presenter.checkingPermission = false;
        presenter.logThrowable(value);
        if (presenter.getView() != null) {
            presenter.getView().onPermissionDenied(value);
        }
    }
}
