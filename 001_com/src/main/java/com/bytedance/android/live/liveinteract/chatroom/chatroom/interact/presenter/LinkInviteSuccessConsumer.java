/*
 * Handles a successful invite. It takes a room id and session key fixed at construction and the
 * response from the invite call. If the response has data, the PK info's score is stored under its
 * user id in the shared LinkPkDataManager. Then the view is told the invite succeeded, and the
 * listener, if any, is told a guest was added for that room id.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPkInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkInviteSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;
    /**
     * Session key passed back to the view with the success; it is not sent anywhere else.
     */
    private final String sessionKey;
    /**
     * Room id handed to both the view and the listener.
     */
    private final long roomId;

    /**
     * The constructor takes roomId before sessionKey; callers must keep that order.
     */
    LinkInviteSuccessConsumer(LinkInRoomAudioPresenter presenter, long roomId, String sessionKey) {
        this.presenter = presenter;
        this.roomId = roomId;
        this.sessionKey = sessionKey;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12165).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        long roomId = this.roomId;
        String sessionKey = this.sessionKey;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        Long roomIdBoxed = Long.valueOf(roomId);
        Object[] inviteSuccessObject = new Object[]{roomIdBoxed, sessionKey, apiResponse2};
        if (PatchProxy.proxy(inviteSuccessObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12203).isSupported) {
            return;
        }
        // A response without data skips the score update, but the view and listener are still told
        // of the success.
        if (apiResponse2.data != null) {
            LinkMicPkInfo linkMicPkInfo = (LinkMicPkInfo) apiResponse2.data;
            // Scores go into a map shared through the LinkPkDataManager singleton; a repeated
            // userId overwrites the earlier score.
            LinkPkDataManager.getInstance().memberScores.put(linkMicPkInfo.userId, linkMicPkInfo.score);
        }
        // The view is called without a null check, so it must be attached when this runs.
        linkInRoomAudioPresenter.getView().onInviteSuccess(roomId, sessionKey);
        if (linkInRoomAudioPresenter.listener != null) {
            linkInRoomAudioPresenter.listener.onGuestAdded(roomId);
        }
    }
}
