/*
 * Positive-button handler of the dialog that confirms cancelling a user's admin role. It swaps the
 * holder's action view for its loading view and asks the holder's presenter to update the captured
 * user, passing false with the user's ids and the holder's anchor and room ids. It then logs the
 * yes choice and dismisses the dialog.
 */
package com.bytedance.android.livesdk.admin.ui;

import android.content.DialogInterface;
import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.EventTracker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class AdminListViewHolder$3 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The user the dialog was opened for, fixed when the listener is created.
     */
    final User user;
    final AdminListViewHolder holder;

    AdminListViewHolder$3(AdminListViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!PatchProxy.proxy(new Object[]{dialog, which}, this, changeRedirect, false, 17531).isSupported) {
            EventTracker2.of(this.holder.context);
            // The action button stays hidden while the update request is running.
            this.holder.loadingView.setVisibility(View.VISIBLE);
            this.holder.actionView.setVisibility(View.GONE);
            this.holder.presenter.updateAdmin(false, this.user.getId(), this.user.getSecUid(), this.holder.anchorId, this.holder.roomId);
            // The log params come from the holder, so this event and the negative-button event
            // share their fields and differ only in action_type.
            Map logParams = this.holder.buildLogParams();
            logParams.put("action_type", "yes");
            EventTracker.inst().sendLog("livesdk_anchor_admin_cancel_toast_click", logParams, new Object[0]);
            dialog.dismiss();
        }
    }
}
