/*
 * Handles a successful certification query response by copying three flags from the response data
 * into the shared params map, recording a tracker event, dismissing the dialog, and then branching
 * on whether the check passed. A pass shows one toast, logs "success" and reports true. A failure
 * logs "zhima_fail", reports false and then shows another toast. The same params map goes to the
 * callback in both branches, so the caller sees the added flags either way.
 */
package com.bytedance.android.live.core.verify.utils;

import android.app.Dialog;
import android.os.Bundle;

import com.bytedance.android.live.core.verify.responbean.CertificationQuery;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.tools.track.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class CertQueryResultConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Map params;
    private final EventTracker tracker;
    private final Dialog dialog;
    private final String scene;
    private final Bundle bundle;
    private final int verifyType;
    private final VerifyUtils.VerifyCallback callback;
    
    CertQueryResultConsumer(final Map params, final EventTracker tracker, final Dialog dialog, final String scene, final Bundle bundle, final int verifyType, final VerifyUtils.VerifyCallback callback) {
        this.params = params;
        this.tracker = tracker;
        this.dialog = dialog;
        this.scene = scene;
        this.bundle = bundle;
        this.verifyType = verifyType;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // When the patch redirect reports the call as supported, the whole body is skipped and
        // nothing is reported.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 8406).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        // The same guard is applied again, keyed on VerifyUtils' redirect, and the body below runs
        // only when that redirect does not handle the call.
        if (!PatchProxy.proxy(new Object[]{this.params, this.tracker, this.dialog, this.scene, this.bundle, this.verifyType, this.callback, response}, null, VerifyUtils.patchRedirect, true, 8435).isSupported) {
            // response.data is cast to CertificationQuery on each access and must be non-null. The
            // map is changed in place, so these keys travel with the callback.
            this.params.put("use_manual_verify", ((CertificationQuery) response.data).isUseManualVerify());
            this.params.put("prompts_type", ((CertificationQuery) response.data).getPromptsType());
            this.params.put("sdk_verified", ((CertificationQuery) response.data).getSdkVerified());
            this.tracker.record("is_verify_processed", "");
            VerifyUtils.dismissDialog(this.dialog);
            if (((CertificationQuery) response.data).getPassed()) {
                VerifyUtils.showToast(this.scene, 2131572521);
                VerifyUtils.logVerifyResult(this.scene, this.bundle, "success", this.verifyType);
                // With a null callback the pass branch simply ends after the toast and log, so the
                // early return only matters when a callback exists.
                if (this.callback != null) {
                    this.callback.onVerifyResult(true, this.params);
                    return;
                }
            } else {
                VerifyUtils.logVerifyResult(this.scene, this.bundle, "zhima_fail", this.verifyType);
                if (this.callback != null) {
                    this.callback.onVerifyResult(false, this.params);
                }
                VerifyUtils.showToast(this.scene, 2131572520);
            }
        }
    }
}
