/*
 * Dialog button listener that closes the dialog and, when the bundle's enter_from value is
 * guest_connection or voice_live, logs a popup-click event. It then starts real-name verification
 * through RealnameVerifyHelper. The bundle, activity, request code and callback are captured at
 * construction and only read on click.
 */
package com.bytedance.android.livesdk.verify;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.verify.VerifyCallback;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class GuestVerifyClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Bundle bundle;
    private final Activity activity;
    private final int requestCode;
    private final VerifyCallback callback;

    public GuestVerifyClickListener(Bundle bundle, Activity activity, int requestCode, VerifyCallback callback) {
        this.bundle = bundle;
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{dialog, which}, this, quickRedirect, false, 39043).isSupported) {
            return;
        }
        Bundle bundle = this.bundle;
        Activity activity = this.activity;
        int requestCode = this.requestCode;
        VerifyCallback callback = this.callback;
        // A patch on RealnameVerifyHelper that receives all six values may handle the click
        // instead, skipping dismissal, logging and verification.
        if (PatchProxy.proxy(new Object[]{bundle, activity, requestCode, callback, dialog, which}, null, RealnameVerifyHelper.changeQuickRedirect, true, 39054).isSupported) {
            return;
        }
        dialog.dismiss();
        if (bundle != null) {
            // A missing key reads as the empty string, which matches neither source, so no event
            // is sent.
            String str = bundle.getString("enter_from", "");
            // Only these two entry points get the event, while verification starts for every
            // source and also when the bundle is null.
            if (TextUtils.equals(str, "guest_connection") || TextUtils.equals(str, "voice_live")) {
                Map map = new HashMap();
                map.put("verify_type", "realname");
                // The map carries verify_type set to realname, and the object array hands
                // Room.class and a new ReportBuilder to the tracker.
                EventTracker.getInstance().sendLog("livesdk_guest_connection_verify_popup_click", map, new Object[]{Room.class, new ReportBuilder()});
            }
        }
        // Runs after the dialog is dismissed and passes the possibly null bundle through
        // unchanged.
        RealnameVerifyHelper.startRealnameVerify(activity, requestCode, callback, bundle);
    }
}
