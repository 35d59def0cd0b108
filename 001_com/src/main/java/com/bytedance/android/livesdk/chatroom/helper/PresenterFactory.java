package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.rank.IWatchUserListView;
import com.bytedance.android.livesdk.rank.presenter.WatchUserListPresenter;

/** Makes the presenters that the room's widgets attach to. */
public final class PresenterFactory {
    private PresenterFactory() {
    }

    /** The presenter of the room's viewers (their count from the USER_SEQ messages, their list). */
    public static BasePresenter<IWatchUserListView> createWatchUserPresenter() {
        return new WatchUserListPresenter();
    }
}
