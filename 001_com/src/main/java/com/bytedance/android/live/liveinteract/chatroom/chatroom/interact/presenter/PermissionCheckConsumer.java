package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import io.reactivex.functions.Consumer;

/** The server lets the viewer link with the anchor; a later check may be sent again. */
public final class PermissionCheckConsumer implements Consumer<Object> {
    private final LinkInRoomVideoGuestPresenter presenter;

    PermissionCheckConsumer(LinkInRoomVideoGuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) throws Exception {
        presenter.checkingPermission = false;
        if (presenter.getView() != null) {
            presenter.getView().onPermissionGranted();
        }
    }
}
