package com.bytedance.android.live.broadcast;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.bytedance.android.live.broadcast.channel.LiveResourceTracker;
import com.bytedance.android.live.core.utils.ActivityUtils;

/**
 * The button of the start-live page's dialog that waits for the live resources: the anchor stops
 * waiting, and the page closes.
 */
public final class StartLiveDialogListener implements DialogInterface.OnClickListener {
    /** The page is the dialog's activity; the proxy that shows the dialog hands itself in. */
    StartLiveDialogListener(StartLiveActivityProxy proxy) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LiveResourceTracker.reportLoadingEnd(1);
        Activity activity = ActivityUtils.getActivity(((Dialog) dialog).getContext());
        if (activity != null) {
            activity.finish();
        }
    }
}
