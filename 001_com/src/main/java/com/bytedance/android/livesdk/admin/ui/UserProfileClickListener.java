/*
 * Click listener bound to one User that passes that user and the clicked view to
 * AdminListViewHolder.openUserProfile.
 */
package com.bytedance.android.livesdk.admin.ui;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserProfileClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final User user;

    /**
     * The user is fixed at construction, so a row that is bound to another user needs a new
     * listener.
     */
    UserProfileClickListener(User user) {
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 17528).isSupported) {
            AdminListViewHolder.openUserProfile(this.user, view);
        }
    }
}
