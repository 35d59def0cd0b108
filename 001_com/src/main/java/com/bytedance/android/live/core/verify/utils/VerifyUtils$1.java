/*
 * Handles the liveness-check result using the host OCR proxy, context, user callback and overseas
 * flag captured at creation. When the result code is 0, it asks the proxy to confirm the
 * certification with the returned ticket and calls VerifyUtils.handleLivenessResult once the
 * confirm result arrives. Any other code goes to that same handler right away with the original
 * ticket. The inner callback's liveness method and this class's confirm method are no-ops.
 */
package com.bytedance.android.live.core.verify.utils;

import android.content.Context;

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class VerifyUtils$1 implements IHostOCRApiProxy.LivenessCallback {
    public static ChangeQuickRedirect patchRedirect;
    final /* synthetic */ boolean val$overseas;
    final /* synthetic */ VerifyUtils.VerifyCallback val$verifyCallback;
    final /* synthetic */ Context val$context;
    final /* synthetic */ IHostOCRApiProxy val$proxy;

    VerifyUtils$1(IHostOCRApiProxy proxy, Context context, VerifyUtils.VerifyCallback verifyCallback, boolean overseas) {
        this.val$proxy = proxy;
        this.val$context = context;
        this.val$verifyCallback = verifyCallback;
        this.val$overseas = overseas;
    }

    public final void onLivenessResult(int resultCode, int subCode, String message, String ticket, String extra, int extraCode) {
        // A supported patch redirect replaces the whole handler.
        if (PatchProxy.proxy(new Object[]{resultCode, subCode, message, ticket, extra, Integer.valueOf(extraCode)}, this, patchRedirect, false, 8417).isSupported) {
            return;
        }
        if (resultCode == 0) {
            // On success the certification is confirmed with the host before continuing
            final String certTicket = ticket;
            this.val$proxy.doLiveCertConfirm(this.val$context, certTicket, new IHostOCRApiProxy.LivenessCallback() {
                public static ChangeQuickRedirect patchRedirect;

                public final void onLivenessResult(int innerResultCode, int innerSubCode, String innerMessage, String innerTicket, String innerExtra, int innerExtraCode) {
                }

                public final void onCertConfirmResult(int confirmCode, int confirmSubCode, String confirmMessage, JSONObject confirmData) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(confirmCode), Integer.valueOf(confirmSubCode), confirmMessage, confirmData}, this, patchRedirect, false, 8416).isSupported) {
                        return;
                    }
                    // The confirm code, message and data are not consulted, and only the original
                    // ticket is passed on.
                    VerifyUtils.handleLivenessResult(certTicket, VerifyUtils$1.this.val$verifyCallback, VerifyUtils$1.this.val$overseas);
                }
            });
            // This return prevents a second, immediate call to handleLivenessResult before the
            // confirmation completes.
            return;
        }
        VerifyUtils.handleLivenessResult(ticket, this.val$verifyCallback, this.val$overseas);
    }

    public final void onCertConfirmResult(int code, int subCode, String message, JSONObject data) {
    }
}
