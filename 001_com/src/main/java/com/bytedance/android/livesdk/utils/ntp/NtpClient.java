/*
 * Keeps a clock corrected by SNTP. syncWithServer queries the configured server only when the
 * device reports a connected network. On success it stores the server time together with the
 * elapsedRealtime reading it belongs to. getCurrentTime then extrapolates from that pair with the
 * monotonic clock, and until the first success callers get TimeUtils.getServerTime instead. One
 * instance is shared, and the first getInstance call fixes its server URL and application context.
 */
package com.bytedance.android.livesdk.utils.ntp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.android.livesdk.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NtpClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once under the class lock, so server URLs passed to later getInstance calls are
     * ignored.
     */
    private static NtpClient instance;

    /**
     * Server time from the last successful SntpClient request, used as the base that
     * getCurrentTime adds elapsed time to.
     */
    public long offset;

    /**
     * Must be on SystemClock.elapsedRealtime's time base, because elapsedSinceSync subtracts it
     * from that clock.
     */
    public long syncElapsedBase;

    /**
     * Set by the first successful sync and never cleared. offset and syncElapsedBase are written
     * before it, so with volatile semantics a reader that sees true also sees those values.
     */
    public volatile boolean synced;
    private static Context appContext;
    private final String serverUrl;
    private final long timeoutMillis;
    private long roundTripDelay;

    private NtpClient(String serverUrl, long timeoutMillis) {
        this.serverUrl = serverUrl;
        this.timeoutMillis = timeoutMillis;
    }

    public static NtpClient getInstance(Context context, String serverUrl, long timeoutMillis) {
        synchronized (NtpClient.class) {
            ChangeQuickRedirect quickRedirect = changeQuickRedirect;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, serverUrl, 500L}, null, quickRedirect, true, 38993);
            if (proxyResult.isSupported) {
                return (NtpClient) proxyResult.result;
            }
            if (instance == null) {
                // The timeout is fixed at 500 ms here, so the timeoutMillis argument does not
                // reach the instance.
                instance = new NtpClient(serverUrl, 500L);
                // Keeping the application context rather than the caller's avoids holding an
                // Activity in this static field.
                appContext = context.getApplicationContext();
            }
            return instance;
        }
    }

    /**
     * Gives milliseconds since the sync point, or Long.MAX_VALUE before any sync; getCurrentTime
     * calls it only once synced.
     */
    private long elapsedSinceSync() {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38991);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        return this.synced
                ? SystemClock.elapsedRealtime() - this.syncElapsedBase
                : Long.MAX_VALUE;
    }

    public final boolean syncWithServer() {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38992);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // With an empty URL no request can be made, so failure is reported without touching the
        // network.
        if (TextUtils.isEmpty(this.serverUrl)) {
            return false;
        }
        // Locked so that concurrent syncs create the ConnectivityManager only once.
        synchronized (this) {
            if (connectivityManager == null) {
                Context context = appContext;
                // A patch on ConnectivityHelper may supply the manager; otherwise the system
                // connectivity service is fetched from the application context.
                PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{context, "connectivity"}, null, ConnectivityHelper.changeQuickRedirect, true, 38990);
                if (serviceResult.isSupported) {
                    connectivityManager = (ConnectivityManager) serviceResult.result;
                } else {
                    connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                }
            }
        }
        NetworkInfo networkInfo =
                this.connectivityManager == null ? null : ConnectivityHelper.fetchActiveNetworkInfo(this.connectivityManager);
        // A null NetworkInfo, like a disconnected network, ends in false without sending any
        // request.
        if (networkInfo != null) {
            if (!networkInfo.isConnected()) {
                return false;
            }
            SntpClient client = new SntpClient();
            // The 500 ms timeout fits in an int, so the narrowing cast is exact.
            if (client.requestTime(this.serverUrl, (int) this.timeoutMillis)) {
                this.offset = client.ntpTime;
                this.syncElapsedBase = client.ntpTimeReference;
                this.synced = true;
                this.roundTripDelay = client.roundTripTime / 2L;
                return true;
            }
        }
        return false;
    }

    // time reported at sync plus the time elapsed since then
    public final long getCurrentTime() {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38994);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        // Example: if the server reported T when elapsedRealtime read E, a call at elapsedRealtime
        // E + 3000 returns T + 3000.
        return !this.synced
                ? TimeUtils.getServerTime()
                : this.offset + this.elapsedSinceSync();
    }

    /**
     * Set by the first syncWithServer call and reused by every later one.
     */
    private ConnectivityManager connectivityManager;
}
