package com.bytedance.android.live.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.live.network.response.RequestError;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * The live SDK's wallet: the current user's balance (walletCenter), recharge type, withdraw
 * certification and the minor-protection check on paid requests. Registered with ServiceManager.
 */
public interface IWalletService extends LiveService {
    /** The process-wide balance of the current user. */
    WalletView walletCenter();

    int getRechargeType();

    /** The host app's wallet settings, e.g. "vcd_coin_mark". */
    Map<String, String> getHostWalletSetting();

    String getCJAppId();

    String getCJMerchantId();

    /**
     * Checks a paid request that the server refused with a minor-protection code; the listener
     * (may be null) gets the outcome.
     */
    void minorIntercept(Activity activity, int code, String scene, RequestError error, InterceptListener listener);

    /** Emits, for each verify type asked for, whether the user has passed it. */
    Single<Map<String, Boolean>> verifyWithDrawCertification(Activity activity, String tag, List<String> verifyTypes);

    void openCJWithdrawCacheDesk(Context context, String url, String title, String hideStatusBar, String statusBarColor);

    /** Has the pay SDK's cashier load a web page's checkout counter ahead (its app, merchant, user and extras). */
    void preLoadCheckoutCounterDataForH5(Context context, String appId, String merchantId, String uid, String exts);

    DialogFragment getFirstChargeDealFragment(Context context, Bundle bundle);

    /** The viewer's first charge state from the server. */
    Observable<ApiResponse2<FirstChargeInfo>> isFirstCharge();

    /**
     * Checks on the live server a purchase that the pay SDK called paid, a loading dialog shown in
     * context meanwhile; the callback hears it once the server counts the order.
     */
    void purchase(Context context, PurchaseRequest request, PurchaseCallback callback);

    /** Told the outcome of a purchase. */
    interface PurchaseCallback {
        void onSuccess(PurchaseRequest request);
    }

    /** Told the outcome of minorIntercept: 3 passed, 2 refused, anything else cancelled. */
    interface InterceptListener {
        void onResult(int result);
    }
}
