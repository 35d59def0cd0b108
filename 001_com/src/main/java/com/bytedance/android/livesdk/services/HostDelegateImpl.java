/*
 * Adapts a HostCallback to the HostDelegate interface. Most getters forward straight to the
 * callback on each call. The app, share and user objects are wrapped in SDK types and kept after
 * they are first built, and the live service is looked up in ServiceManager. The constructor also
 * registers the host's action object with ServiceManager, so that binding exists from the moment
 * the delegate is created.
 */
package com.bytedance.android.livesdk.services;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.HostCallback;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.IHostVerify;
import com.bytedance.android.livehostapi.foundation.HostFoundation;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;
import com.bytedance.android.livehostapi.platform.HostRouter;
import com.bytedance.android.livehostapi.platform.HostService;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostPerformanceMonitor;
import com.bytedance.android.livesdk.HostAppWrapper;
import com.bytedance.android.livesdk.share.ShareModule;
import com.bytedance.android.livesdk.share.ShareModuleImpl;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.UserCenterImpl;
import com.bytedance.android.livesdkapi.state.CategoriesService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HostDelegateImpl implements HostDelegate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Wrapper built in the constructor and returned by getHostApp from then on.
     */
    private IHostApp hostApp;
    /**
     * Set once in the constructor, which dereferences it at once, so it must be non-null; every
     * forwarding getter reads it again on each call.
     */
    private HostCallback hostBridge;
    /**
     * Built on the first getShareModule call and reused afterwards.
     */
    private ShareModule shareModule;
    /**
     * Built on the first getUserModule call and reused afterwards.
     */
    private CurrentUser userModule;

    public HostDelegateImpl(HostCallback hostCallback) {
        this.hostBridge = hostCallback;
        // Fields start null and have no initializer, so on a new object this test always passes
        // and the wrapper is created here.
        if (this.hostApp == null) {
            this.hostApp = new HostAppWrapper(this.hostBridge.getHostApp());
        }
        // Registers the host's action object under IHostAction at construction. getHostAction,
        // however, asks the callback again rather than reading this registration.
        ServiceManager.register(IHostAction.class, this.hostBridge.getHostAction());
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final IHostContext getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38270);
        // Not cached, so whatever the host returns on each call is passed through.
        return proxy.isSupported ? (IHostContext) proxy.result : this.hostBridge.getHostContext();
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final HostRouter getHostRouter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38278);
        return proxy.isSupported ? (HostRouter) proxy.result : this.hostBridge.getHostRouter();
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final IHostApp getHostApp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38279);
        if (proxy.isSupported) {
            return (IHostApp) proxy.result;
        }
        if (this.hostApp == null) {
            this.hostApp = new HostAppWrapper(this.hostBridge.getHostApp());
        }
        return this.hostApp;
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final HostService getHostNavigator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38283);
        return proxy.isSupported ? (HostService) proxy.result : this.hostBridge.getHostNavigator();
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final ShareModule getShareModule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38277);
        if (proxy.isSupported) {
            return (ShareModule) proxy.result;
        }
        if (this.shareModule == null) {
            // The host's share object is fetched only when the module is first built; later
            // changes on the host side are not picked up.
            IHostShare hostShare = this.hostBridge.getHostShare();
            // The static redirect on ShareModuleImpl may supply the module instead of the
            // constructor.
            PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{hostShare}, null, ShareModuleImpl.patchRedirect, true, 38336);
            this.shareModule = factoryProxy.isSupported ? (ShareModule) factoryProxy.result : new ShareModuleImpl(hostShare);
        }
        return this.shareModule;
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final IHostAction getHostAction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38276);
        return proxy.isSupported ? (IHostAction) proxy.result : this.hostBridge.getHostAction();
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final CurrentUser getUserModule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38275);
        if (proxy.isSupported) {
            return (CurrentUser) proxy.result;
        }
        if (this.userModule == null) {
            // The host user is read once, here; the UserCenterImpl built around it is kept for
            // later calls.
            this.userModule = new UserCenterImpl(this.hostBridge.getHostUser());
        }
        return this.userModule;
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final HostPlatformInfo getHostPlatformSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38284);
        return proxy.isSupported ? (HostPlatformInfo) proxy.result : this.hostBridge.getHostPlatformSettings();
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final CategoriesService getLiveService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38271);
        // Returns whatever ServiceManager holds for CategoriesService at call time; the host
        // callback is not consulted.
        return proxy.isSupported ? (CategoriesService) proxy.result : ServiceManager.getService(CategoriesService.class);
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final IHostVerify getHostVerify() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38269);
        return proxy.isSupported ? (IHostVerify) proxy.result : this.hostBridge.getHostVerify();
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final HostFoundation getHostFoundation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38274);
        return proxy.isSupported ? (HostFoundation) proxy.result : this.hostBridge.getHostFoundation();
    }

    @Override // com.bytedance.android.livesdk.services.HostDelegate
    public final IHostPerformanceMonitor getPerformanceMonitor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38280);
        return proxy.isSupported ? (IHostPerformanceMonitor) proxy.result : this.hostBridge.getHostPerformanceMonitor();
    }
}
