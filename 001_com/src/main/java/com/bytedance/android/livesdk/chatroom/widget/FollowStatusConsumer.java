/*
 * Applies a follow action result to the widget. While the view is still valid, it may first
 * broadcast a follow state change through RoomService2, then passes the result to
 * updateFollowStatus.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FollowStatusConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomUserInfoWidget widget;

    FollowStatusConsumer(LiveRoomUserInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 26352).isSupported) {
            return;
        }
        LiveRoomUserInfoWidget widget = this.widget;
        // The cast assumes the stream carries ActionResult; any other type throws
        // ClassCastException.
        ActionResult actionResult = (ActionResult) object;
        if (PatchProxy.proxy(new Object[]{actionResult}, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26446).isSupported) {
            return;
        }
        if (widget.isViewValid()) {
            // Visibility 8 is View.GONE and 0 is View.VISIBLE. A hidden button with status 0 emits
            // FALSE, and a visible button with a non-zero status emits TRUE. Any other pair,
            // including a null result, emits nothing.
            if (widget.followButton.getVisibility() == 8 && actionResult != null && actionResult.getFollowStatus() == 0) {
                ServiceManager.getService(RoomService2.class).onFollowStatusChange().onNext(Boolean.FALSE);
            } else if (widget.followButton.getVisibility() == 0 && actionResult != null && actionResult.getFollowStatus() != 0) {
                ServiceManager.getService(RoomService2.class).onFollowStatusChange().onNext(Boolean.TRUE);
            }
            // Reached for a null result as well; the broadcast check above runs first and reads
            // the button's current visibility.
            widget.updateFollowStatus(actionResult);
        }
    }
}
