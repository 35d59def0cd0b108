/*
 * Syncs follow state from the user object returned for the room owner: the follow info is copied
 * onto the owner in the data center and "data_is_followed" is published. It then shows the
 * followed badge, retries a pending follow, or shows the follow button.
 */
package com.bytedance.android.livesdk.microom;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorFollowConsumer implements Consumer<User> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomAnchorInfoWidget widget;

    AnchorFollowConsumer(MicRoomAnchorInfoWidget widget) {
        this.widget = widget;
    }

    public final void accept(User user) {
        ChangeQuickRedirect changeQuickRedirect = AnchorFollowConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 35315).isSupported) {
            return;
        }
        MicRoomAnchorInfoWidget widget = this.widget;
        // The isViewValid check keeps a late result from touching views of a widget that has gone
        // away.
        if (!PatchProxy.proxy(new Object[]{user}, widget, MicRoomAnchorInfoWidget.quickRedirect, false, 35339).isSupported
                && widget.isViewValid()) {
            User followUser = User.from(user);
            ((Room) widget.dataCenter.get("data_room")).getOwner().setFollowInfo(followUser.getFollowInfo());
            widget.dataCenter.put("data_is_followed", Boolean.valueOf(followUser.isFollowing()));
            if (followUser.isFollowing()) {
                widget.followContainer.setVisibility(View.GONE);
                widget.followedView.setVisibility(View.VISIBLE);
                return;
            }
            // Not following yet but a follow was requested earlier, so it sends the follow instead
            // of showing the button.
            if (widget.followPending) {
                widget.followAnchor();
                return;
            }
            // The visible follow button uses a 6 dp right margin and zero padding.
            widget.setRightMargin((int) UIUtils.dip2Px(widget.getContext(), 6.0F));
            widget.adjustPadding(0);
            widget.followedView.setVisibility(View.GONE);
            widget.followView.setVisibility(View.VISIBLE);
            widget.followContainer.setVisibility(View.VISIBLE);
            widget.followedView.setVisibility(View.GONE);
        }
    }
}
