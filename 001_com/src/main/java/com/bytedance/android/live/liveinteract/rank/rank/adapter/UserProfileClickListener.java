/*
 * Requests a user's profile when a rank row is tapped. It posts a UserProfileEvent on the shared
 * EventBus for the User stored in the clicked view's tag, with the source label
 * "guest_contribution_list". One instance serves every row, and views whose tag is absent or not a
 * User are ignored.
 */
package com.bytedance.android.live.liveinteract.rank.rank.adapter;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserProfileClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new UserProfileClickListener();
    public static ChangeQuickRedirect patchRedirect;

    private UserProfileClickListener() {}

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 13708).isSupported) {
            return;
        }
        // A second check goes through LinkRankAdapter's static patchRedirect, so a redirect
        // registered on either class can take over the click.
        if (PatchProxy.proxy(new Object[]{v}, null, LinkRankAdapter.patchRedirect, true, 13712).isSupported) {
            return;
        }
        if (v.getTag() == null) {
            return;
        }
        if (!(v.getTag() instanceof User)) {
            return;
        }
        User linkUser = (User) v.getTag();
        EventBus.getInstance()
                .post(new UserProfileEvent(linkUser, "guest_contribution_list"));
    }
}
