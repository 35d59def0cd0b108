/*
 * Click handler for the alert that LiveTrialErrorConsumer shows when creating the room fails.
 * Pressing its button closes the LiveBroadcastActivity.
 */
package com.ss.android.ugc.aweme.live;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveBroadcastExitListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveBroadcastActivity activity;

    LiveBroadcastExitListener(LiveBroadcastActivity liveBroadcastActivity) {
        this.activity = liveBroadcastActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, which}, this, changeQuickRedirect, false, 130694).isSupported) {
            return;
        }
        LiveBroadcastActivity liveBroadcastActivity = this.activity;
        // Finish is skipped when an activity-level patch takes over, or when the activity is
        // already finishing.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, which}, liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130713).isSupported
                && !liveBroadcastActivity.isFinishing()) {
            liveBroadcastActivity.finish();
        }
    }
}
