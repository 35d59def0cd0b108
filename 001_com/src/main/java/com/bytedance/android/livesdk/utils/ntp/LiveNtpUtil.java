/*
 * Holds the process-wide NTP time source for the live SDK. init builds one instance, and if a
 * server URL is configured, that instance creates the shared NtpClient and starts a 60-minute
 * ticker. On each tick, NtpSyncedFunction attempts a sync, its boolean result goes to
 * NtpSyncConsumer on the main thread, and errors go to NtpErrorConsumer. getServerTime reads the
 * synced client's clock and otherwise falls back to TimeUtils.getServerTime.
 */
package com.bytedance.android.livesdk.utils.ntp;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdk.utils.rx.IntervalTicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LiveNtpUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written once under the class lock in init, and volatile so that the unlocked first check
     * there and readers such as getServerTime see a fully built object.
     */
    static volatile LiveNtpUtil instance;
    NtpClient ntpClient;
    private Disposable syncDisposable;

    private LiveNtpUtil(Context context) {
        String liveNtpServerUrl = LiveConfigSettingKeys.LIVE_NTP_SERVER_URL.getValue();
        // With no configured URL, the instance keeps no client and no ticker, and since init never
        // rebuilds it, getServerTime uses the fallback for the rest of the process.
        if (TextUtils.isEmpty(liveNtpServerUrl)) {
            return;
        }
        // The third argument is the SNTP request timeout in milliseconds.
        this.ntpClient = NtpClient.getInstance(context, liveNtpServerUrl, 500L);

        this.syncDisposable = IntervalTicker.interval(60L, TimeUnit.MINUTES)
                // use Integer.MAX_VALUE as number of repetitions
                .take(Integer.MAX_VALUE)
                .subscribeOn(Schedulers.computation())
                .map(NtpSyncedFunction.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NtpSyncConsumer.INSTANCE, NtpErrorConsumer.INSTANCE);
    }

    // NTP-based time once synced, otherwise the fallback time source
    public static long getServerTime() {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 38988);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // The fallback is used when init has not run, no client exists, or no sync has succeeded
        // yet.
        return instance != null
                && instance.ntpClient != null
                && instance.ntpClient.synced
                ? instance.ntpClient.getCurrentTime() : TimeUtils.getServerTime();
    }

    public static void init(Context context) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 38986).isSupported) {
            return;
        }
        // Double-checked locking makes the constructor, and with it the ticker subscription, run
        // at most once even when init is called from several threads.
        if (instance == null) {
            synchronized (LiveNtpUtil.class) {
                if (instance == null) {
                    instance = new LiveNtpUtil(context);
                }
            }
        }
    }
}
