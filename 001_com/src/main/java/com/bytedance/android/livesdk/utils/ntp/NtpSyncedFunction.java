/*
 * Maps each tick of LiveNtpUtil's sync ticker to the outcome of one NtpClient.syncWithServer call
 * and ignores the tick's value.
 */
package com.bytedance.android.livesdk.utils.ntp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class NtpSyncedFunction implements Function<Long, Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final Function<Long, Boolean> INSTANCE = new NtpSyncedFunction();

    private NtpSyncedFunction() {
    }

    @Override
    public Boolean apply(Long input) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, quickRedirect, false, 38980);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // After this class's own redirect, a patch on LiveNtpUtil may supply the result instead.
        PatchProxyResult syncResult = PatchProxy.proxy(new Object[]{input}, null, LiveNtpUtil.changeQuickRedirect, true, 38985);
        if (syncResult.isSupported) {
            return (Boolean) syncResult.result;
        }
        // Returns false when init has not run, no server URL was configured, or the request
        // failed. The result is never null, as RxJava's map requires, and it goes on to
        // NtpSyncConsumer.
        return LiveNtpUtil.instance != null
                && LiveNtpUtil.instance.ntpClient != null
                && LiveNtpUtil.instance.ntpClient.syncWithServer();
    }
}
