/*
 * Applies the result of a follow action from a red envelope dialog. It writes the returned status
 * into the FollowMessage's user and shows or hides the dialog's follow button to match.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 关注状态消费
 *
 */
public final class FollowStatusConsumer implements Consumer<ActionResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RushRedEnvelopeDialog dialog;
    private final FollowMessage message;

    FollowStatusConsumer(RushRedEnvelopeDialog dialog, FollowMessage followMessage) {
        this.dialog = dialog;
        this.message = followMessage;
    }

    @Override
    public final void accept(ActionResult actionResult) {
        ChangeQuickRedirect changeQuickRedirect = FollowStatusConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{actionResult}, this, changeQuickRedirect, false, 22420).isSupported) {
            return;
        }
        RushRedEnvelopeDialog dialog = this.dialog;
        FollowMessage followMessage = this.message;
        ChangeQuickRedirect changeQuickRedirect2 = RushRedEnvelopeDialog.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{followMessage, actionResult}, dialog, changeQuickRedirect2, false, 22457).isSupported) {
            return;
        }
        // The user object is changed in place, so any other holder of the same FollowMessage sees
        // the new status.
        followMessage.user.setFollowStatus(actionResult.getStatus());
        // Status 0 keeps the follow button visible (View.VISIBLE is 0). Any other status hides it
        // with GONE (8); for example, status 1 hides it.
        dialog.followView.setVisibility(actionResult.getStatus() == 0 ? 0 : 8);
    }
}
