/*
 * Handles the confirm button of a follow dialog on a profile screen. It closes the dialog, then,
 * only when the shown user has follow info, sends a follow request through the host user service
 * and records a profile click. The request carries the fragment's activity, anchor id, current
 * follow status, remark and room id. Its success and failure results go to GameInvitePresenter's
 * consumers, and every value used is read from LiveProfileDetailFragment fields at click time.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.presenter.GameInvitePresenter;
import com.bytedance.android.livesdk.chatroom.presenter.InviteFailConsumer;
import com.bytedance.android.livesdk.chatroom.presenter.InviteNotifyConsumer;
import com.bytedance.android.livesdk.user.FollowRequest;
import com.bytedance.android.livesdk.user.follow.FollowRequestBuilder;
import com.bytedance.android.livesdk.utils.ProfileTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 关注的dialog，点击确认关注的逻辑
 *
 */
public final class FollowConfirmListener implements
        DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileDetailFragment fragment;
    /**
     * Remark text captured when the listener is created and passed unchanged into the follow
     * request.
     */
    private final String remark;

    FollowConfirmListener(LiveProfileDetailFragment fragment, String remark) {
        this.fragment = fragment;
        this.remark = remark;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChangeQuickRedirect changeQuickRedirect = FollowConfirmListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 22060).isSupported) {
            return;
        }
        LiveProfileDetailFragment fragment = this.fragment;
        String remark = this.remark;
        ChangeQuickRedirect changeQuickRedirect2 = LiveProfileDetailFragment.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{remark, dialog, Integer.valueOf(which)}, fragment, changeQuickRedirect2, false, 22098).isSupported) {
            return;
        }
        // The dialog is dismissed before the follow-info check, so it closes even when no request
        // is sent.
        dialog.dismiss();
        if (fragment.user.getFollowInfo() != null) {
            GameInvitePresenter gameInvitePresenter = fragment.gameInvitePresenter;
            Activity activity = fragment.activity;
            // The follow status is cast to int before it is placed in the request and the patch
            // arguments.
            int followStatus = (int) fragment.user.getFollowInfo().getFollowStatus();
            long anchorId = fragment.anchorId;
            long id = fragment.room.getId();
            Long anchorIdObj = new Long(anchorId);
            Long idObj = new Long(id);
            ChangeQuickRedirect gameChange = GameInvitePresenter.patchRedirect;
            // Presenter-side step. If a patch claims it, the request is skipped, but the tracking
            // below still runs.
            if (!PatchProxy.proxy(new Object[]{activity, followStatus, anchorIdObj, remark, idObj}, gameInvitePresenter, gameChange, false, 20360).isSupported) {
                TTLiveSDKContext.getHostService().user()
                        .follow(FollowRequest.builder()
                                .setActivity(activity).setUserId(anchorId).setFollowStatus(followStatus).setRemark(remark).setRoomId(id).build())
                        .subscribe(new InviteNotifyConsumer(gameInvitePresenter), new InviteFailConsumer(gameInvitePresenter));
            }
            ProfileTracker profileTracker = fragment.profileTracker;
            long ownerId = fragment.anchorId;
            String source = fragment.source;
            boolean isAnchor = fragment.isAnchor;
            int position = fragment.position;
            String enterFrom = fragment.enterFrom;
            boolean isCrossRoom;
            // The click counts as cross-room when the profile user's id equals the guest user id
            // held by LinkCrossRoomDataHolder; for example, guest 42 and user 42 give true.
            if (LinkCrossRoomDataHolder.getInstance().guestUserId == fragment.user.getId()) {
                isCrossRoom = true;
            }
            else {
                isCrossRoom = false;
            }
            profileTracker.trackProfileClick(false, ownerId, source, isAnchor, position, enterFrom, isCrossRoom);
        }
    }
}
