/*
 * Gives lazy, process-wide access to one ServiceProvider. Each of its getters looks the requested
 * interface up in ServiceRegistry by class on every call and does not cache the result. Every
 * method first asks PatchProxy; when that reports isSupported, proxy.result is returned and the
 * normal body is skipped.
 */
package com.bytedance.android.live.broadcast.accessibility;

import com.bytedance.android.live.broadcast.channel.BattleTask;
import com.bytedance.android.live.broadcast.commerce.CommerceFlashController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DefaultServiceProvider implements ServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that a thread which sees a non-null reference also sees the fully built object,
     * which the double-checked locking in getInstance relies on.
     */
    private static volatile DefaultServiceProvider instance;

    public static ServiceProvider getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3822);
        if (proxy.isSupported) {
            return (ServiceProvider) proxy.result;
        }
        // Checked once without the lock and again inside it, so two threads racing here still
        // create only one instance.
        if (instance == null) {
            synchronized (DefaultServiceProvider.class) {
                if (instance == null) {
                    instance = new DefaultServiceProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public final BattleTask getApi() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3824);
        if (proxy.isSupported) {
            return (BattleTask) proxy.result;
        }
        return (BattleTask) ServiceRegistry.getService(BattleTask.class);
    }

    @Override
    public final ServiceLocator getServiceLocator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3823);
        if (proxy.isSupported) {
            return (ServiceLocator) proxy.result;
        }
        return (ServiceLocator) ServiceRegistry.getService(ServiceLocator.class);
    }

    @Override
    public final CommerceFlashController getCommerceService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3821);
        if (proxy.isSupported) {
            return (CommerceFlashController) proxy.result;
        }
        return (CommerceFlashController) ServiceRegistry.getService(CommerceFlashController.class);
    }
}
