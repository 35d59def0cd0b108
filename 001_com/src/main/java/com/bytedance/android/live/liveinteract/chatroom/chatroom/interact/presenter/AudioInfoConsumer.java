/*
 * Handles a successful guest-list response. It clears the presenter's listRequested flag and, when
 * the response carries data, passes that data's users to the view's showGuestList.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudioInfoConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioInfoConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12154).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 12222).isSupported) {
            // This is cleared before the data check, so a response with no data still ends the
            // pending request.
            presenter.listRequested = false;
            // The data is cast to UserListResponse. When the data field is null, the view update
            // is skipped and the view keeps whatever list it already shows.
            if (response.data != null) {
                presenter.getView()
                        .showGuestList(((UserListResponse) response.data).users);
            }
        }
    }
}
