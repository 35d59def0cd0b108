/*
 * Success callback for the anchor's permit request for one user id captured at construction. It
 * clears isPermitting. When a listener is attached, it stores the returned PK score in the shared
 * member score map, tells the view the guest was permitted, tells the listener, and then resets
 * permitUserId to 0.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPkInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorPermitResponseConsumer implements Consumer<ApiResponse2<LinkMicPkInfo>> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;
    /**
     * The id this request was made for. The view receives this value, while the listener receives
     * the presenter's permitUserId.
     */
    private final long userId;

    AnchorPermitResponseConsumer(LinkInRoomVideoAnchorPresenter presenter, long userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public final void accept(ApiResponse2<LinkMicPkInfo> res) {
        if(PatchProxy.proxy(new Object[]{res}, this, patchRedirect, false, 12266).isSupported) {
            return;
        }
        LinkInRoomVideoAnchorPresenter presenter = this.presenter;
        long userId = this.userId;
        // Boxed only so the id can go into the Object array for the patch check.
        Long boxedUserId = new Long(userId);
        if (!PatchProxy.proxy(new Object[]{boxedUserId, res}, presenter, LinkInRoomVideoAnchorPresenter.patchRedirect, false, 12300).isSupported) {
            presenter.isPermitting = false;
            if (presenter.listener == null) {
                return;
            }
            // A response without data skips the score update but is still treated as a permitted
            // guest.
            if (res.data != null) {
                LinkMicPkInfo data = res.data;
                LinkPkDataManager.getInstance().memberScores.put(data.userId, data.score);
            }
            presenter.getView().onGuestPermitted(userId);
            presenter.listener.onPermitSuccess(presenter.permitUserId);
            presenter.permitUserId = 0L;
        }
    }
}
