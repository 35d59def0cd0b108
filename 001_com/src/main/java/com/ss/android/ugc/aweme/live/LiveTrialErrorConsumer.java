/*
 * Error path of the create-room request started by LiveBroadcastStartConsumer. It ends the
 * pre-trial in PreTrialManager and tracks a livesdk_live_take_fail event tagged is_pre_trial=1. It
 * then dismisses the dialog the start consumer showed. For an ApiException2, it also shows an
 * alert that cannot be cancelled, carrying the exception's prompt. The alert's only button closes
 * the activity through LiveBroadcastExitListener.
 */
package com.ss.android.ugc.aweme.live;

import android.app.Dialog;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.network.impl.ninepatch.PreTrialManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class LiveTrialErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveBroadcastActivity activity;
    private final Dialog dialog;

    LiveTrialErrorConsumer(LiveBroadcastActivity liveBroadcastActivity, Dialog dialog) {
        this.activity = liveBroadcastActivity;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 130693).isSupported) {
            return;
        }
        LiveBroadcastActivity liveBroadcastActivity = this.activity;
        Dialog dialog = this.dialog;
        Throwable throwable = (Throwable) obj;
        // Two activity-level patch hooks are checked in turn, and either one can replace the
        // default handling.
        if (PatchProxy.proxy(new Object[]{dialog, throwable}, liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130714).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{dialog, throwable}, liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130707).isSupported) {
            PreTrialManager.getInstance().finishTrial();
            if (!PatchProxy.proxy(new Object[0], liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130705).isSupported) {
                HashMap hashMap = new HashMap();
                hashMap.put("is_pre_trial", "1");
                EventTracker.getInstance().track("livesdk_live_take_fail", hashMap, new Object[0]);
            }
            liveBroadcastActivity.dismissDialog(dialog);
            // For any other throwable, no alert is shown: the dialog closes, the activity stays
            // open and the cover is not cleared here.
            if (throwable instanceof ApiException2) {
                new LiveAlertDialog.Builder(liveBroadcastActivity, 1).setTitle("提示").setMessage(((ApiException2) throwable).getPrompt()).setCancelable(false).setCanceledOnTouchOutside(false).setButton("结束试播", new LiveBroadcastExitListener(liveBroadcastActivity)).create().show();
            }
        }
    }
}
