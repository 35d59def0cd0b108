/*
 * Holds the logged-in user's wallet state for the whole process. It caches a WalletInfo, answers
 * balance, limit and recharge-type queries from it, and pushes balance values to subscribers
 * through a PublishSubject. When the pay-type setting is 1, construction also initialises
 * WalletService2 and may preload it. refresh and setCallback both fetch WalletInfo from WalletApi
 * by the user's secUid, replace the cache when data arrives, emit the balance and report timings
 * to WalletMonitor, and setCallback also reports the outcome to a caller. Every getter and setter
 * of cached values checks login first: while logged out, reads give zero or false and writes are
 * ignored.
 */
package com.bytedance.android.live.wallet;

import android.os.SystemClock;

import com.bytedance.android.live.exception.ResponseNoDataException;
import com.bytedance.android.live.base.exception.ApiException;
import com.bytedance.android.live.base.exception.ApiServerException;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.live.wallet.api.WalletPayService;
import com.bytedance.android.live.wallet.api.WalletService2;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.bus.RxBus;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.event.WalletEvent;
import com.bytedance.android.livesdk.monitor.wallet.WalletMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

public final class WalletManager implements WalletView {
    /**
     * Uses the holder idiom. The JVM builds the instance once, thread-safely, on first access to
     * InstanceHolder, so the constructor's service setup runs lazily.
     */
    static final class InstanceHolder {
        public static final WalletManager instance = new WalletManager();
    }

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts as an empty WalletInfo and is replaced whole, never merged, when a fetch returns
     * data. It is public and written from the fetch callbacks without any locking.
     */
    public WalletInfo walletInfo;
    /**
     * Carries only balance values. As a PublishSubject it gives a subscriber just the values
     * emitted after it subscribes, not the current balance.
     */
    public Subject<Long> balanceSubject;

    private WalletManager() {
        this.walletInfo = new WalletInfo();
        this.balanceSubject = PublishSubject.create();
        // Pay setup runs only if a user is logged in when the singleton is first built, and
        // nothing here reruns it after a later login.
        if (ServiceManager.getService(UserHostService.class).user().isLogin()) {
            IWalletService walletService = ServiceManager.getService(IWalletService.class);
            // Only pay type 1 uses WalletService2. ServiceLocator may return null for it, and then
            // init and preload are both skipped.
            if (LiveSettingKeys.TTLIVE_PAY_TYPE.getValue().intValue() == 1) {
                WalletService2 walletService2 = ServiceLocator.get(WalletService2.class);
                if (walletService2 != null) {
                    walletService2.init(ResourceUtils.getAppContext(),
                            String.valueOf(ServiceManager.getService(IHostContext.class).appId()),
                            AppLog.getServerDeviceId());
                    // An inline patch hook for the preload-setting check. A patched Boolean
                    // overrides TTLIVE_PAY_PRELOAD.
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15916);
                    boolean preloadEnabled;
                    if (result.isSupported) {
                        preloadEnabled = (Boolean) result.result;
                    } else {
                        preloadEnabled = LiveSettingKeys.TTLIVE_PAY_PRELOAD.getValue().booleanValue();
                    }
                    if (preloadEnabled) {
                        // Runs after init on the same instance and passes the CJ app id, the
                        // merchant id and the current user id as a string.
                        walletService2.preload(ResourceUtils.getAppContext(), walletService.getCJAppId(),
                                walletService.getCJMerchantId(),
                                String.valueOf(ServiceManager.getService(UserHostService.class).user().getCurrentUserId()));
                    }
                }
            }
        }
        ServiceLocator.get(WalletPayService.class);
    }

    /**
     * Login state is read on every call and never cached, so each accessor follows logins and
     * logouts at once.
     */
    private boolean isUserLoggedIn() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15925);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ServiceManager.getService(UserHostService.class).user().isLogin();
    }

    @Override
    public final long getCoins() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15917);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // While logged out the balance reads as 0, even though walletInfo may still hold an
        // earlier count.
        if (!isUserLoggedIn()) {
            return 0L;
        }
        return walletInfo.diamondCnt;
    }

    @Override
    public final boolean isAmountValid(long amount) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(amount)}, this, changeQuickRedirect, false, 15924);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isUserLoggedIn()) {
            return false;
        }
        // The check is inclusive. With diamondCnt 100, an amount of 100 is valid and 101 is not,
        // and while logged out every amount is invalid.
        return walletInfo.diamondCnt >= amount;
    }

    @Override
    public final long getMinAmount() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15927);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (!isUserLoggedIn()) {
            return 0L;
        }
        // This and getMaxAmount both return walletInfo.amountLimit, so they give the same number.
        return walletInfo.amountLimit;
    }

    @Override
    public final long getMaxAmount() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15923);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (!isUserLoggedIn()) {
            return 0L;
        }
        return walletInfo.amountLimit;
    }

    @Override
    public final int getRechargeType() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15926);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (!isUserLoggedIn()) {
            return 0;
        }
        // Also returns 0 when logged out, so callers cannot tell that case from a stored type 0.
        return walletInfo.rechargeType;
    }

    @Override
    public final void setRechargeType(int type) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 15921).isSupported) {
            return;
        }
        if (!isUserLoggedIn()) {
            return;
        }
        // Emits the balance, not the type, so balance subscribers receive the current balance
        // again even though it is unchanged.
        walletInfo.rechargeType = type;
        balanceSubject.onNext(getCoins());
    }

    @Override
    public final void setBalance(long balance) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{new Long(balance)}, this, changeQuickRedirect, false, 15919).isSupported) {
            return;
        }
        if (!isUserLoggedIn()) {
            return;
        }
        // Only the local cache changes, and no request is sent. The emitted value comes through
        // getCoins, so it equals the balance just stored.
        walletInfo.diamondCnt = balance;
        balanceSubject.onNext(getCoins());
    }

    @Override
    public final void refresh() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15928).isSupported) {
            return;
        }
        if (!isUserLoggedIn()) {
            return;
        }
        // uptimeMillis is monotonic, so the elapsed time sent to WalletMonitor is not skewed by
        // wall-clock changes.
        final long startTime = SystemClock.uptimeMillis();

        // Fire-and-forget: the result only updates the cache, the subject and the monitor, and no
        // caller is told.
        ApiServiceProvider.getInstance()
                .getService(WalletApi.class)
                .getWalletInfo(ServiceManager.getService(UserHostService.class).user().getCurrentUser().getSecUid())
                .compose(RxUtils.createSubject())
                .subscribe(new Consumer<ApiResponse2<WalletInfo>>() {
                               public static ChangeQuickRedirect patchRedirect;

                               @Override
                               public final void accept(ApiResponse2<WalletInfo> apiResponse2) throws Exception {
                                   ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                   if (PatchProxy.proxy(new Object[]{apiResponse2}, this, changeQuickRedirect, false, 15912)
                                           .isSupported) {
                                       return;
                                   }
                                   WalletInfo data = apiResponse2.data;
                                   // A response without data keeps the old cache, yet the balance
                                   // is still emitted and the call is still reported as status 0.
                                   if (data != null) {
                                       WalletManager.this.walletInfo = data;
                                   }
                                   WalletManager.this.balanceSubject.onNext(WalletManager.this.getCoins());
                                   WalletMonitor.monitorWalletInfo(0, SystemClock.uptimeMillis() - startTime, null);
                               }
                           },
                        new Consumer<Throwable>() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void accept(Throwable th) throws Exception {
                                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 15913)
                                        .isSupported) {
                                    return;
                                }
                                HashMap hashMap = new HashMap();
                                hashMap.put("error_msg", th.getMessage());
                                // The error code comes from ApiException when the failure is one.
                                // Any other Throwable, such as a network IOException, is recorded
                                // as -16.
                                hashMap.put("error_code", Integer.valueOf(th instanceof ApiException
                                        ? ((ApiException) th).getErrorCode() : -16));
                                // The same map and elapsed time go to both the error-specific
                                // monitor and the general wallet-info monitor, each with status 1.
                                // The cache and subject are left unchanged.
                                WalletMonitor.monitorWalletInfoError(1, SystemClock.uptimeMillis() - startTime, hashMap);
                                WalletMonitor.monitorWalletInfo(1, SystemClock.uptimeMillis() - startTime,
                                        hashMap);
                            }
                        });
    }

    /**
     * Fetches like refresh, but also reports the outcome to resultCallback, which is called
     * without a null check.
     */
    @Override
    public final void setCallback(final WalletView.ResultCallback resultCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{resultCallback}, this, changeQuickRedirect, false, 15918).isSupported) {
            return;
        }
        if (!isUserLoggedIn()) {
            // While logged out this fails synchronously with code -666 and a fixed message, before
            // any request is sent.
            ApiServerException exception = new ApiServerException(-666);
            exception.setErrorMsg("user doesn't login");
            resultCallback.onError(exception);
            return;
        }
        final long startTime = SystemClock.uptimeMillis();

        ApiServiceProvider.getInstance()
                .getService(WalletApi.class)
                .getWalletInfo(ServiceManager.getService(UserHostService.class).user().getCurrentUser().getSecUid())
                .compose(RxUtils.createSubject())
                .subscribe(new Consumer<ApiResponse2<WalletInfo>>() {
                               public static ChangeQuickRedirect patchRedirect;

                               @Override
                               public final void accept(ApiResponse2<WalletInfo> apiResponse2) throws Exception {
                                   ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                   if (PatchProxy.proxy(new Object[]{apiResponse2}, this, changeQuickRedirect, false, 15914)
                                           .isSupported) {
                                       return;
                                   }
                                   // The callback sees the new diamondCnt before balance
                                   // subscribers do. With no data it gets ResponseNoDataException,
                                   // and the cache stays as it was.
                                   if (apiResponse2.data != null) {
                                       WalletManager.this.walletInfo = apiResponse2.data;
                                       resultCallback.onSuccess(apiResponse2.data.diamondCnt);
                                       WalletManager.this.balanceSubject.onNext(WalletManager.this.getCoins());
                                   } else {
                                       resultCallback.onError(new ResponseNoDataException());
                                   }
                                   // Reported as status 0 whenever the request itself succeeded,
                                   // even if the response carried no data.
                                   WalletMonitor.monitorWalletInfo(0, SystemClock.uptimeMillis() - startTime, null);
                               }
                           },
                        new Consumer<Throwable>() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void accept(Throwable th) throws Exception {
                                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 15915)
                                        .isSupported) {
                                    return;
                                }
                                HashMap hashMap = new HashMap();
                                hashMap.put("error_msg", th.getMessage());
                                hashMap.put("error_code", Integer.valueOf(th instanceof ApiException
                                        ? ((ApiException) th).getErrorCode() : -16));
                                WalletMonitor.monitorWalletInfoError(1, SystemClock.uptimeMillis() - startTime, hashMap);
                                WalletMonitor.monitorWalletInfo(1, SystemClock.uptimeMillis() - startTime,
                                        hashMap);
                                // The caller gets the original Throwable after monitoring, not the
                                // derived error code.
                                resultCallback.onError(th);
                            }
                        });
    }

    @Override
    public final Observable<Long> balanceStream() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15922);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // observeOn delivers emissions on the Android main thread whatever thread they start on.
        // Each call returns a new wrapper over the same subject.
        return balanceSubject.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final Observable<Long> observeChanges() {
        // An alias of balanceStream, which includes that method's patch hook.
        return balanceStream();
    }

    @Override
    public final Observable<WalletEvent> observeWallet() {
        // Events come from RxBus and not from balanceSubject. Nothing in this class posts a
        // WalletEvent, so setBalance and refresh do not feed this stream.
        return RxBus.getInstance().register(WalletEvent.class);
    }

    @Override
    public final void sync() {
        // sync and refreshWallet are both plain aliases of refresh, so they share its login check
        // and its fire-and-forget behaviour.
        refresh();
    }

    @Override
    public final void refreshWallet() {
        refresh();
    }
}
