/*
 * Declares host payment: two pay calls that report on PayCallback, a verify call, billing activity
 * and client access, wallet settings, and app and merchant ids. Unlike the other host services
 * here, it extends only its tag and not LiveService.
 */
package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.livehostapi.business.tag.WalletTag;
import com.bytedance.android.livesdkapi.depend.model.PayRequest;
import com.bytedance.android.livesdkapi.pay.PayResult;

import java.util.Map;

public interface IHostWallet extends WalletTag {

    void payWithAli(Activity activity, PayRequest payRequest, PayCallback payCallback);

    void payWithWX(Context context, PayRequest payRequest, PayCallback payCallback);

    void openBillingProxyActivity(Context context, Bundle bundle);

    BillingClient getBillingClient(BillingProxy billingProxy);

    Map<String, String> getHostWalletSetting();

    void verifyWithAli(Activity activity, String signedInfo, VerifyCallback verifyCallback);

    String getCJAppId();

    String getCJMerchantId();

    interface PayCallback {

        /**
         * Success carries the PayResult along with method, extra and order id strings. Failure
         * carries the PayResult and the Throwable.
         */
        void onPaySuccess(PayResult payResult, String method, String extra, String orderId);

        void onPayFailure(PayResult payResult, Throwable mErrorInfo);
    }

    /**
     * These three interfaces declare no members, so they only fix the types that are exchanged.
     */
    interface VerifyCallback {}

    interface BillingProxy {}

    interface BillingClient {}
}
