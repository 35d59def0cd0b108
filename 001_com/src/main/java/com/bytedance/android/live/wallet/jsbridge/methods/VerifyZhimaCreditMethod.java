/*
 * Serves a JS bridge call that asks the wallet service to verify a withdrawal certification for
 * the page's activity. invoke resolves the activity, cancels any earlier verification still
 * running, then subscribes to the new one with separate success and error consumers. onTerminate
 * cancels whatever is still pending, so at most one verification per method instance stays live.
 */
package com.bytedance.android.live.wallet.jsbridge.methods;

import android.app.Activity;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.ies.web.jsbridge.AbstractJsMethod;
import com.bytedance.ies.web.jsbridge.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONObject;

public final class VerifyZhimaCreditMethod extends AbstractJsMethod<VerifyParams, JSONObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved again on each invoke; when it comes back null, invoke fails at once and never
     * contacts the wallet service.
     */
    private Activity activity;
    /**
     * Subscription of the latest verification. It is replaced on each invoke and disposed both
     * there and in onTerminate.
     */
    private Disposable disposable;

    public final void invoke(VerifyParams verifyParams, BridgeContext bridgeContext) throws Exception {
        // Robust hotfix hook: a patch may replace this method
        if (PatchProxy.proxy(new Object[]{verifyParams, bridgeContext}, this, changeQuickRedirect, false, 16605).isSupported) {
            return;
        }
        this.activity = ActivityUtils.getActivity(bridgeContext.context);
        // The wallet service needs an activity to show its verification flow, so a page without
        // one is answered with a failure right away.
        if (this.activity == null) {
            LiveLogger.error("VerifyZhimaCreditMethod", "activity is null");
            finishWithFailure();
            return;
        }
        // Dispose the earlier request first, so a result from an older call cannot reach its
        // consumers after a newer call has started.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        List list = verifyParams.items;
        // A fresh object for each call, handed to the success consumer, so separate calls never
        // share one.
        final JSONObject jSONObject = new JSONObject();
        this.disposable = ServiceManager.getService(IWalletService.class).verifyWithDrawCertification(this.activity, verifyParams.certification, list).subscribe(new VerifySuccessConsumer(this, jSONObject), new VerifyErrorConsumer(this));
    }

    public final void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16604).isSupported) {
            return;
        }
        // Null means invoke never subscribed, for example because the activity was missing.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }
}
