package com.bytedance.android.live.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.livehostapi.business.flavor.douyin.IHostWalletForDouyin;
import com.bytedance.android.livehostapi.business.provider.IHostAccountProvider;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live SDK's wallet service: the user's balance (WalletManager) and recharge type; the host's
 * wallet names the direct-pay SDK's merchant. The pay SDK behind recharges, withdrawals and
 * certification is a plain stand-in here: nothing is paid, certified or let through the
 * minor-protection check.
 */
public class WalletService implements IWalletService {
    /** Minor-protection outcome: refused. */
    static final int INTERCEPT_REFUSED = 2;

    public WalletService() {
        // each request that the live server refuses goes through the minor-protection check
        com.bytedance.android.live.network.impl.interceptor.ErrorInterceptor.INTERCEPTORS.put(
                RequestErrorInterceptor.class, new RequestErrorInterceptor(this));
    }

    /** A refused request (RequestErrorInterceptor): its status is checked as the web pages' requests are. */
    void _lambda$new$0$WalletService(int code, String scene, RequestError error) {
        minorIntercept(null, code, scene, error, null);
    }

    /** The wallet's certification request (WalletVerifyCallback): the fields go to the live server's certification submit. */
    public static Observable _lambda$verifyWithCallback$3$WalletService(Map map) {
        return ApiServiceProvider.getInstance().getService(ZhimaVerifyApi.class).getCertificationSubmit(map);
    }

    /** A link that the pay SDK's cashier pages hand back (CaijingSchemeHandler): the live SDK's link handler opens it. */
    static void _lambda$initCaijingCallback$1$WalletService(String scheme) {
        com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler handler =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler.class);
        if (handler != null) {
            handler.handle(com.bytedance.android.live.service.ServiceManager.getService(
                    com.bytedance.android.livehostapi.foundation.IHostContext.class).context(), scheme);
        }
    }

    @Override
    public WalletView walletCenter() {
        return WalletManager.InstanceHolder.instance;
    }

    @Override
    public int getRechargeType() {
        return walletCenter().getRechargeType();
    }

    @Override
    public Map<String, String> getHostWalletSetting() {
        IHostWalletForDouyin wallet = hostWallet();
        Map<String, String> setting = wallet != null ? wallet.getHostWalletSetting() : null;
        return setting != null ? setting : Collections.emptyMap();
    }

    @Override
    public String getCJAppId() {
        IHostWalletForDouyin wallet = hostWallet();
        return wallet != null ? wallet.getCJAppId() : "";
    }

    /** The host's wallet, which holds the direct-pay SDK's app and merchant ids; null without one. */
    static IHostWalletForDouyin hostWallet() {
        IHostAccountProvider account = TTLiveSDKContext.getHostService() != null
                ? TTLiveSDKContext.getHostService().getAccountService() : null;
        return account instanceof IHostWalletForDouyin ? (IHostWalletForDouyin) account : null;
    }

    @Override
    public String getCJMerchantId() {
        IHostWalletForDouyin wallet = hostWallet();
        return wallet != null ? wallet.getCJMerchantId() : "";
    }

    @Override
    public void minorIntercept(Activity activity, int code, String scene, RequestError error, InterceptListener listener) {
        if (listener != null) {
            listener.onResult(INTERCEPT_REFUSED);
        }
    }

    @Override
    public void purchase(Context context, PurchaseRequest request, PurchaseCallback callback) {
        new WalletService$1(context).start(callback, request);
    }

    @Override
    public Single<Map<String, Boolean>> verifyWithDrawCertification(Activity activity, String tag, List<String> verifyTypes) {
        Map<String, Boolean> result = new HashMap<>();
        for (String type : verifyTypes) {
            result.put(type, false);
        }
        return Single.just(result);
    }

    @Override
    public void openCJWithdrawCacheDesk(Context context, String url, String title, String hideStatusBar, String statusBarColor) {
    }

    @Override
    public void preLoadCheckoutCounterDataForH5(Context context, String appId, String merchantId, String uid, String exts) {
        // the pay SDK's cashier (a stand-in: no cashier server) has nothing to load ahead
    }

    @Override
    public DialogFragment getFirstChargeDealFragment(Context context, Bundle bundle) {
        com.bytedance.android.live.wallet.api.WalletApi2 deal = ServiceLocator.get(com.bytedance.android.live.wallet.api.WalletApi2.class);
        return deal != null ? deal.createFragment(context, bundle) : null;
    }

    @Override
    public Observable<ApiResponse2<FirstChargeInfo>> isFirstCharge() {
        return ApiServiceProvider.getInstance().getService(WalletApi.class).getFirstChargeInfo();
    }
}
