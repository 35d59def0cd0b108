/*
 * Lazily creates a single AppDependencies object that answers each accessor by asking the
 * PatchProxy redirect first. Otherwise it resolves the service from ServiceRegistry by its
 * interface class on every call. The network client is the exception: it comes from
 * ApiServiceProvider's own getInstance. Nothing is cached here except the singleton itself, so
 * each call reflects whatever the registry holds at that moment.
 */
package com.bytedance.android.livesdk.services;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarDataListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarMenu;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarView;
import com.bytedance.android.livesdk.live.provider.ResultHolder;
import com.bytedance.android.livesdk.schema.interfaces.SchemaService;
import com.bytedance.android.livesdkapi.depend.live.CommonService;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppDependenciesImpl implements AppDependencies {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile AppDependenciesImpl instance;

    public static AppDependencies inst() {
        // Goes through getInstance, including its redirect check.
        return getInstance();
    }

    public static AppDependencies getInstance() {
        // The redirect is static, with no receiver. When it handles the call, its object is
        // returned and the singleton is not created.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 38310);
        if (proxy.isSupported) {
            return (AppDependencies) proxy.result;
        }
        // The first check skips the lock once the instance exists. The second, taken under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppDependenciesImpl.class) {
                if (instance == null) {
                    instance = new AppDependenciesImpl();
                }
            }
        }
        return instance;
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final Gson getGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38301);
        // Looked up on every call rather than stored, so a later change to the registry's Gson
        // binding is seen immediately.
        return proxy.isSupported ? (Gson) proxy.result : ServiceRegistry.getService(Gson.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final ApiServiceProvider getNetworkClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38304);
        // Bypasses ServiceRegistry entirely, so a registry binding for ApiServiceProvider has no
        // effect on this accessor or on getRetrofit.
        return proxy.isSupported ? (ApiServiceProvider) proxy.result : ApiServiceProvider.getInstance();
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final ProviderDependencies getProviderDependencies() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38303);
        // CoreDependenciesInitializer is a provider that binds a CoreDependenciesImpl for this
        // type.
        return proxy.isSupported ? (ProviderDependencies) proxy.result : ServiceRegistry.getService(ProviderDependencies.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final ResultHolder getLiveProvider() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38311);
        return proxy.isSupported ? (ResultHolder) proxy.result : ServiceRegistry.getService(ResultHolder.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final ToolbarDataListener getToolbarButton() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38312);
        return proxy.isSupported ? (ToolbarDataListener) proxy.result : ServiceRegistry.getService(ToolbarDataListener.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final ToolbarMenu getToolbarMenu() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38306);
        return proxy.isSupported ? (ToolbarMenu) proxy.result : ServiceRegistry.getService(ToolbarMenu.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final ToolbarView getToolbarPanel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38309);
        return proxy.isSupported ? (ToolbarView) proxy.result : ServiceRegistry.getService(ToolbarView.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final ServiceLookup getServiceLookup() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38308);
        // ServiceLocator.LocatorInitializer is a provider that binds a ServiceLocator for this
        // type.
        return proxy.isSupported ? (ServiceLookup) proxy.result : ServiceRegistry.getService(ServiceLookup.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final CommonService getCommonService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38302);
        return proxy.isSupported ? (CommonService) proxy.result : ServiceRegistry.getService(CommonService.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final SchemaService getSchemaHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38305);
        return proxy.isSupported ? (SchemaService) proxy.result : ServiceRegistry.getService(SchemaService.class);
    }

    @Override // com.bytedance.android.livesdk.services.AppDependencies
    public final LiveRoomPlayer getLiveUrlService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38307);
        // getRecordStateManager also arrives here through the interface's default method.
        return proxy.isSupported ? (LiveRoomPlayer) proxy.result : ServiceRegistry.getService(LiveRoomPlayer.class);
    }
}
