/*
 * Handles "webcast_withdraw" URIs by running the wallet's withdraw certification check and opening
 * the open_url link through the room action handler only when every check passes. handle() shows a
 * non-cancelable loading dialog before subscribing, and both the success and error callbacks call
 * dismissDialog(), so the dialog lives in a field shared across those calls. The subscription is
 * bound through AutoDispose to the context as a LifecycleOwner, which is why the context must be
 * both an Activity and a LifecycleOwner.
 */
package com.bytedance.android.livesdk.schema;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler;
import com.bytedance.android.livesdk.chatroom.ui.LoadingDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class WithdrawSchemaHandler implements SchemaHandler {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created lazily by showLoadingDialog and reused; set to null after a dismiss so the next show
     * builds a new one.
     */
    private Dialog loadingDialog;

    public final void dismissDialog() {
        // Does nothing unless a dialog exists and is showing; a created but hidden dialog stays in
        // the field for reuse.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38260).isSupported && this.loadingDialog != null && this.loadingDialog.isShowing()) {
            Dialog loadingDialog = this.loadingDialog;
            // The dismiss call goes through DialogDismissProxy's own redirect, while the field
            // below is cleared either way.
            if (!PatchProxy.proxy(new Object[]{loadingDialog}, null, DialogDismissProxy.patchRedirect, true, 38258).isSupported) {
                loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    @Override // com.bytedance.android.livesdk.schema.interfaces.SchemaHandler
    public final boolean canHandle(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, patchRedirect, false, 38261);
        // Exact host match only; a null host gives false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals("webcast_withdraw", uri.getHost());
    }

    @Override // com.bytedance.android.livesdk.schema.interfaces.SchemaHandler
    public final boolean handle(Context context, Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, patchRedirect, false, 38259);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        final String openUrl = uri.getQueryParameter("open_url");
        final String tag = uri.getQueryParameter("tag");
        // The click event is logged whenever a tag is present, even if the context checks below
        // then make handle() return false.
        if (!TextUtils.isEmpty(tag)) {
            HashMap params = new HashMap();
            params.put("request_page", "wallet");
            params.put("entrance_position", "wallet_live_gift");
            EventTracker.inst().sendLog("livesdk_withdraw_entrance_click", params, new Object[0]);
        }
        // These three verification types are always requested, with tag passed alongside them.
        ArrayList verifyTypes = new ArrayList();
        verifyTypes.add("bindPhone");
        verifyTypes.add("verify");
        verifyTypes.add("faceRecognize");
        // Returning false leaves the URI unclaimed and skips both the dialog and the request.
        if (!(context instanceof Activity)) {
            return false;
        }
        if (!(context instanceof LifecycleOwner)) {
            return false;
        }
        // Shown before the request starts, so whichever callback fires can dismiss it.
        showLoadingDialog((Activity) context);
        ((AutoDisposeSingle) ServiceManager.getService(IWalletService.class).verifyWithDrawCertification((Activity) context, tag, verifyTypes).as(AutoDispose.bind((LifecycleOwner) context))).subscribe(new Consumer<Map<String, Boolean>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // io.reactivex.functions.Consumer
            public final void accept(Map<String, Boolean> result) throws Exception {
                if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 38256).isSupported) {
                    WithdrawSchemaHandler.this.dismissDialog();
                    // The dialog is already dismissed above, so a null result only logs and opens
                    // nothing.
                    if (result == null) {
                        LiveLogger.error("WithdrawSchemaHandler", "withdraw preVerify " + tag);
                        return;
                    }
                    // Every verification step has to pass before the target page is opened
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (!entry.getValue()) {
                            LiveLogger.error("WithdrawSchemaHandler", "withdraw preVerify " + tag + ", " + entry.getKey() + " -> " + entry.getValue());
                            return;
                        }
                    }
                    // An empty result map passes the loop, so the link still opens; an empty
                    // open_url means the check ran with nothing to open.
                    if (!TextUtils.isEmpty(openUrl) && context != null) {
                        ServiceManager.getService(RoomService2.class).actionHandler().handle(context, openUrl);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // io.reactivex.functions.Consumer
            public final void accept(Throwable throwable) throws Exception {
                if (!PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 38257).isSupported) {
                    // On error the dialog is dismissed and the failure logged; the link is never
                    // opened.
                    WithdrawSchemaHandler.this.dismissDialog();
                    LiveLogger.error("WithdrawSchemaHandler", "withdraw preVerify " + tag, throwable);
                }
            }
        });
        return true;
    }

    private void showLoadingDialog(Activity activity) {
        // No dialog is shown for a finishing Activity, but handle() still sends the verification
        // request.
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 38262).isSupported && activity != null && !activity.isFinishing()) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(activity);
            }
            // Cancelling by back key or outside touch is disabled, so only dismissDialog() closes
            // it.
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
            try {
                // Any exception from show() is swallowed so the verification request still goes
                // out; the dialog then stays in the field.
                this.loadingDialog.show();
            } catch (Exception unused) {
            }
        }
    }
}
