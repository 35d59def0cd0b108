/*
 * Bridge method that lets a page show or dismiss a progress dialog the user cannot cancel. invoke
 * reads type and args, maps the type to an action, and keeps the current dialog and its
 * auto-dismiss timer in two fields that the other methods share. Showing starts an 8-second timer
 * whose emission goes through DismissTimerConsumer to dismissOnTimeout on the main thread, and
 * whose errors go to logError through ErrorLogConsumer. onTerminate stops the timer and closes the
 * dialog.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import android.app.ProgressDialog;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.livesdk.utils.DialogFactory;
import com.bytedance.ies.jsbridge.method.AbstractJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class ProgressDialogMethod extends AbstractJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dialog currently shown, or null before the first show and after a dismiss call.
     */
    ProgressDialog progressDialog;
    /**
     * Pending auto-dismiss timer; it is disposed before every new show or dismiss, so an old timer
     * cannot close a newer dialog.
     */
    private Disposable timerSubscription;

    @Override
    public final void invoke(JSONObject params, BridgeContext bridgeContext) throws Exception {
        if (PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 5967).isSupported) {
            return;
        }
        // Both fields are read with getters that throw, so a missing type or args fails the call
        // with JSONException, even for dismiss, which never reads args.
        String type = params.getString("type");
        JSONObject args = params.getJSONObject("args");
        // 0 = "show", 1 = "dismiss", -1 = anything else
        int action = -1;
        // The hash only narrows the candidates and equals decides, so a different string with the
        // same hash still ends up as -1.
        int hashCode = type.hashCode();
        if (hashCode != 3529469) {
            if (hashCode == 1671672458 && type.equals("dismiss")) {
                action = 1;
            }
        } else if (type.equals("show")) {
            action = 0;
        }
        // An unknown type matches no case and changes nothing, yet the call still reports success
        // below.
        switch (action) {
            case 0:
                if (this.timerSubscription != null) {
                    this.timerSubscription.dispose();
                }
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                this.progressDialog = DialogFactory.createProgressDialog(bridgeContext.context, args.getString("message"));
                // Not cancelable, so the back key or a tap outside does not close it; it stays
                // until code dismisses it or the timer fires.
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                // dismiss the dialog automatically after a timeout
                this.timerSubscription = Single.timer(8, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DismissTimerConsumer(this), ErrorLogConsumer.instance);
                break;
            case 1:
                if (this.timerSubscription != null) {
                    this.timerSubscription.dispose();
                }
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                // Clearing both fields leaves nothing stale for a later show or onTerminate to
                // dispose or dismiss.
                this.timerSubscription = null;
                this.progressDialog = null;
                break;
        }
        finishWithSuccess();
    }

    /**
     * Disposes the timer before dismissing, so the timer cannot fire against a dialog that is
     * already closed here.
     */
    public final void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5964).isSupported) {
            return;
        }
        if (this.timerSubscription != null) {
            this.timerSubscription.dispose();
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * The Long parameter only matches the timer's emission and is never read.
     */
    final void dismissOnTimeout(Long delay) {
        if (PatchProxy.proxy(new Object[]{delay}, this, patchRedirect, false, 5965).isSupported) {
            return;
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    static void logError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, null, patchRedirect, true, 5966).isSupported) {
            return;
        }
        LiveLogger.logThrowable("ProgressDialogMethod", e);
    }
}
