/*
 * Syncs follow state from the user returned for an official channel: follow info goes onto
 * channelInfo.user and "data_is_followed" is published. It then hides the follow button, sends a
 * pending follow, or shows the button. Unlike the anchor version, it works on the channel's user
 * and has no followed badge.
 */
package com.bytedance.android.livesdk.microom;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ChannelFollowConsumer implements Consumer<User> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomChannelInfoWidget widget;
    private final OfficialChannelInfo channelInfo;

    ChannelFollowConsumer(MicRoomChannelInfoWidget widget, OfficialChannelInfo channelInfo) {
        this.widget = widget;
        this.channelInfo = channelInfo;
    }

    public final void accept(User user) {
        ChangeQuickRedirect changeQuickRedirect = ChannelFollowConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 35359).isSupported) {
            return;
        }
        MicRoomChannelInfoWidget widget = this.widget;
        OfficialChannelInfo channelInfo = this.channelInfo;
        // Skipped when the widget's view is no longer valid, so a late response does not touch
        // detached views.
        if (!PatchProxy.proxy(new Object[]{channelInfo, user}, widget, MicRoomChannelInfoWidget.quickRedirect, false, 35398).isSupported
                && widget.isViewValid()) {
            User followUser = User.from(user);
            channelInfo.user.setFollowInfo(followUser.getFollowInfo());
            widget.dataCenter.put("data_is_followed", Boolean.valueOf(followUser.isFollowing()));
            if (followUser.isFollowing()) {
                widget.followButton.setVisibility(View.GONE);
                return;
            }
            // With a follow pending, it sends a follow instead of showing the button.
            if (widget.followPending) {
                widget.followAnchor();
                return;
            }
            // Showing the button resets the right margin to 6 dp and the padding to 0 before the
            // container and button become visible.
            widget.setRightMargin((int) UIUtils.dip2Px(widget.getContext(), 6.0F));
            widget.adjustPadding(0);
            widget.followContainer.setVisibility(View.VISIBLE);
            widget.followButton.setVisibility(View.VISIBLE);
        }
    }
}
