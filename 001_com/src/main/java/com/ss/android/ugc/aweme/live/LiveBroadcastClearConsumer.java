/*
 * Handles each HideCoverEvent for LiveBroadcastActivity by hiding the cover image shown while the
 * trial room was being created and dropping its bitmap and drawable. LiveTrialSuccessConsumer
 * subscribes it to the event bus on the main thread, bound to the activity's lifecycle.
 */
package com.ss.android.ugc.aweme.live;

import android.view.View;

import com.bytedance.android.live.broadcast.event.HideCoverEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LiveBroadcastClearConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveBroadcastActivity activity;

    LiveBroadcastClearConsumer(LiveBroadcastActivity liveBroadcastActivity) {
        this.activity = liveBroadcastActivity;
    }

    @Override
    public final void accept(Object obj) {
        // When a Robust patch is registered for this method, it takes over the call and the body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 130695).isSupported) {
            return;
        }
        LiveBroadcastActivity liveBroadcastActivity = this.activity;
        HideCoverEvent event = (HideCoverEvent) obj;
        // The activity's own handler hook is checked separately. Clearing the bitmap and the
        // drawable field as well as hiding the view leaves no reference to the cover image.
        if (!PatchProxy.proxy(new Object[]{event}, liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130704).isSupported) {
            liveBroadcastActivity.coverView.setVisibility(View.GONE);
            liveBroadcastActivity.coverView.setImageBitmap(null);
            liveBroadcastActivity.coverDrawable = null;
        }
    }
}
