/*
 * Consumer that, when a Long tick arrives, reports one linked user as timed out to the anchor
 * widget's link callback and removes that user's id from the widget's pendingTimeouts. The user id
 * is fixed at construction, and the tick value itself only reaches the patch hook.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorUserUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkInRoomVideoAnchorWidget widget;
    private final long userId;

    AnchorUserUpdateConsumer(LinkInRoomVideoAnchorWidget widget, long userId) {
        this.widget = widget;
        this.userId = userId;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = AnchorUserUpdateConsumer.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11307).isSupported) {
            LinkInRoomVideoAnchorWidget widget = this.widget;
            long userId = this.userId;
            Long tick = (Long) obj;
            Long boxedUserId = new Long(userId);
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoAnchorWidget.changeQuickRedirect;
            User user;
            // Nothing happens when linkCallback is null, and in that case the id stays in
            // pendingTimeouts.
            if (!PatchProxy.proxy(new Object[]{boxedUserId, tick}, widget, changeQuickRedirect2, false, 11333).isSupported && widget.linkCallback != null) {
                LinkMicUser lu = widget.linkUserCenter.findUser(userId, "");
                // If the user center has no entry for the id, or the entry has no User, a bare
                // User carrying only the id is reported, so onUserTimeout gets a non-null user on
                // both paths.
                if (lu == null || lu.getUser() == null) {
                    user = new User();
                    user.setId(userId);
                } else {
                    user = lu.getUser();
                }
                widget.linkCallback.onUserTimeout(user);
                widget.pendingTimeouts.remove(Long.valueOf(userId));
            }
        }
    }
}
