/*
 * Handles an error from the zhima verification request. It records the tracker event, logs
 * "zhima_fail" and dismisses the dialog before looking at the error, so the UI is cleared whatever
 * the throwable is. ErrorHelper then handles the throwable for the activity, and a non-null
 * callback finally receives false together with the shared params map.
 */
package com.bytedance.android.live.core.verify.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.tools.track.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class ZhimaErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final EventTracker tracker;
    private final String scene;
    private final Bundle bundle;
    private final int verifyType;
    private final Dialog dialog;
    private final Activity activity;
    private final VerifyUtils.VerifyCallback callback;
    private final Map params;

    ZhimaErrorConsumer(final EventTracker tracker, final String scene, final Bundle bundle, final int verifyType, final Dialog dialog, final Activity activity, final VerifyUtils.VerifyCallback callback, final Map params) {
        this.tracker = tracker;
        this.scene = scene;
        this.bundle = bundle;
        this.verifyType = verifyType;
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 8407).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        // Runs only when VerifyUtils' redirect does not handle the call, and a supported redirect
        // skips every step below, including the callback.
        if (!PatchProxy.proxy(new Object[]{this.tracker, this.scene, this.bundle, this.verifyType, this.dialog, this.activity, this.callback, this.params, throwable}, null, VerifyUtils.patchRedirect, true, 8433).isSupported) {
            this.tracker.record("is_verify_processed", "");
            VerifyUtils.logVerifyResult(this.scene, this.bundle, "zhima_fail", this.verifyType);
            VerifyUtils.dismissDialog(this.dialog);
            // These scenes suppress the server's blocking notice
            if ((TextUtils.equals(this.scene, "youth_check") || TextUtils.equals(this.scene, "e_commerce_select"))
                    && throwable instanceof ApiException2) {
                ((ApiException2) throwable).setBlockNotice(true);
            }
            // setBlockNotice must run before this call so ErrorHelper sees the flag. For example,
            // scene "youth_check" with an ApiException2 gets the flag set, while any other scene
            // or a non-ApiException2 throwable does not.
            ErrorHelper.handleException(this.activity, throwable);
            // A null callback is allowed here, and the error is still shown and logged.
            if (this.callback != null) {
                this.callback.onVerifyResult(false, this.params);
            }
        }
    }
}
