/*
 * Takes a User from an Rx stream, records on the red envelope dialog whether that user is
 * followed, and hides the follow button when they are.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 关注可见性的消费
 *
 */
public final class FollowVisibilityConsumer implements Consumer<User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RushRedEnvelopeDialog dialog;

    FollowVisibilityConsumer(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(User user) {
        ChangeQuickRedirect changeQuickRedirect = FollowVisibilityConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 22416).isSupported) {
            return;
        }
        RushRedEnvelopeDialog dialog = this.dialog;
        ChangeQuickRedirect changeQuickRedirect2 = RushRedEnvelopeDialog.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{user}, dialog, changeQuickRedirect2, false, 22437).isSupported) {
            return;
        }
        // isFollowing is stored on the dialog before the view is updated, so other dialog code can
        // read it. True gives GONE (8) and false gives VISIBLE (0).
        dialog.isFollowing = user.isFollowing();
        dialog.followView.setVisibility(dialog.isFollowing ? 8 : 0);
    }
}
