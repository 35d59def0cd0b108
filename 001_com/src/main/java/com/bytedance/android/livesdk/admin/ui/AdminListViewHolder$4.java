/*
 * Negative-button handler of the same confirmation dialog. It only logs action_type "no" under the
 * cancel event and dismisses the dialog, so the admin and the holder's views stay unchanged.
 */
package com.bytedance.android.livesdk.admin.ui;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.EventTracker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class AdminListViewHolder$4 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    final AdminListViewHolder holder;

    AdminListViewHolder$4(AdminListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!PatchProxy.proxy(new Object[]{dialog, which}, this, changeRedirect, false, 17532).isSupported) {
            EventTracker2.of(this.holder.context);
            // Uses the same holder params as the positive button, so the two choices can be
            // compared within one event.
            Map logParams = this.holder.buildLogParams();
            logParams.put("action_type", "no");
            EventTracker.inst().sendLog("livesdk_anchor_admin_cancel_toast_click", logParams, new Object[0]);
            dialog.dismiss();
        }
    }

}
