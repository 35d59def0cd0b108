/*
 * Sets up the live SDK's DNS optimizer once per instance and lets callers stop it. Construction
 * runs createDnsOptimizer through the field initializer. That method initializes the
 * LiveSDKManager singleton with an API host, the host app's update version code and an HTTP
 * executor that routes the SDK's GET and POST requests through INetworkService. It then builds a
 * DnsOptimizer on the application context. Any exception leaves the field null. stop releases the
 * optimizer and clears the field, so the public field is non-null only between a successful
 * construction and stop.
 */
package com.bytedance.android.live.broadcast.stream.dns;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceLocator;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdkapi.model.ResourceData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.optimizer.live.sdk.base.IHttpExecutor;
import com.ss.optimizer.live.sdk.base.LiveSDKConfig;
import com.ss.optimizer.live.sdk.base.LiveSDKManager;
import com.ss.optimizer.live.sdk.dns.DnsOptimizer;

public final class DnsOptimizerImpl {
    public static ChangeQuickRedirect patchRedirect;
    public DnsOptimizer dnsOptimizer = createDnsOptimizer();

    private DnsOptimizer createDnsOptimizer() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4027);
        if (proxy.isSupported) {
            return (DnsOptimizer) proxy.result;
        }
        LiveLogger.error("DnsOptimizerImpl", "createDnsOptimizer is running  ");
        try {
            // Each new instance initializes the shared LiveSDKManager again. The executor looks up
            // INetworkService on every request rather than once.
            LiveSDKManager.inst().init(new LiveSDKConfig.Builder().setApiHost("https://api.example").setUpdateVersionCode(ServiceLocator.getService(IHostContext.class).getUpdateVersionCode()).setHttpExecutor(new IHttpExecutor() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.ss.optimizer.live.sdk.base.IHttpExecutor
                public final String executeGet(String str) throws Exception {
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 4024);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    StringBuilder sb = new StringBuilder("executeGet url：");
                    sb.append(str);
                    LiveLogger.error("DnsOptimizerImpl", sb.toString());
                    // The whole response body is turned into a String with the platform default
                    // charset.
                    return new String(ServiceLocator.getService(INetworkService.class).get(str, null).execute().data);
                }

                @Override // com.ss.optimizer.live.sdk.base.IHttpExecutor
                public final String executePost(String str, byte[] body, String contentEncoding, String contentType) throws Exception {
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, body, contentEncoding, contentType}, this, changeQuickRedirect, false, 4025);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    StringBuilder sb = new StringBuilder("executePost url：");
                    sb.append(str);
                    sb.append(", contentEncoding: ");
                    sb.append(contentEncoding);
                    sb.append(", contentType: ");
                    sb.append(contentType);
                    LiveLogger.error("DnsOptimizerImpl", sb.toString());
                    return new String(ServiceLocator.getService(INetworkService.class).post(str, null, contentType, body).execute().data);
                }
            }).build());
            // Uses the application context rather than the host context itself, so the optimizer
            // keeps no shorter-lived context alive.
            return new DnsOptimizer(ServiceLocator.getService(IHostContext.class).context().getApplicationContext());
        } catch (Exception e) {
            // A failure in init, a service lookup or the constructor is logged and leaves
            // dnsOptimizer null, which stop's null check allows for.
            LiveLogger.error("DnsOptimizerImpl", e);
            return null;
        }
    }

    /**
     * Logs the current optimizer, then stops it and clears the field. A repeat call, or a call
     * after creation failed, only logs.
     */
    public final void stop() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4028).isSupported) {
            StringBuilder sb = new StringBuilder("stop mDnsOptimizer: ");
            sb.append(this.dnsOptimizer);
            LiveLogger.error("DnsOptimizerImpl", sb.toString());
            if (this.dnsOptimizer != null) {
                this.dnsOptimizer.stop();
                this.dnsOptimizer = null;
            }
        }
    }
}
