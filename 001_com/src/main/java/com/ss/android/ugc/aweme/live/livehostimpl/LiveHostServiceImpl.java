/*
 * Builds one host-side implementation of each capability the live SDK asks for and publishes them
 * through ServiceManager. The constructor first creates every provider: the context object comes
 * first because the live service is built from its context, and the live config and live ad
 * service are obtained from other services. It then registers each object under one or more
 * interface keys, wrapping provider-typed ones with ServiceWrapper.wrap. The getters hand back the
 * objects made in the constructor, except getMiniAppTag, which returns null. A PatchProxy check
 * between the two phases can skip registration, but only after every field is set.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceWrapper;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.IHostVerify;
import com.bytedance.android.livehostapi.business.IHostWMiniGameInitializer;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostCommon;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.provider.IHostCommonProvider;
import com.bytedance.android.livehostapi.foundation.provider.IHostContextProvider;
import com.bytedance.android.livehostapi.foundation.provider.IHostNetworkProvider;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;
import com.bytedance.android.livehostapi.platform.HostService;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostLiveService;
import com.bytedance.android.livehostapi.platform.IHostPlatformBridge;
import com.bytedance.android.livehostapi.platform.provider.IHostActionProvider;
import com.bytedance.android.livehostapi.platform.provider.IHostLauncher;
import com.bytedance.android.livehostapi.platform.provider.IHostRouterProvider;
import com.bytedance.android.livehostapi.platform.provider.IHostUserProvider;
import com.bytedance.android.livesdkapi.util.ReflectHelper;
import com.bytedance.livesdk.LiveSdkServices;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live.LiveHostCallback;
import com.ss.android.ugc.aweme.live.LiveHostService;
import com.ss.android.ugc.aweme.live_ad.LiveAdHostServiceManager;

public final class LiveHostServiceImpl implements IHostService {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; when the proxy reports a call
     * as supported, its result is used in place of the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, like several other providers here: other code can assign it, after which the getter
     * returns the new object while ServiceManager.register was given the one built in the
     * constructor.
     */
    public IHostLiveService liveService;
    private IHostUserProvider userInfoProvider;
    public HostPlatformInfo platformLauncher;
    private IHostActionProvider actionProvider;

    @Override
    public final IHostActionProvider getActionProvider() {
        return actionProvider;
    }

    public IHostNetwork hostNetwork;
    private com.bytedance.android.livehostapi.business.provider.IHostAccountProvider accountService;
    private com.bytedance.android.livehostapi.business.provider.IHostShareProvider shareService;
    private com.bytedance.android.livehostapi.foundation.provider.IHostPluginProvider pluginProvider;
    public IHostPlatformBridge platformService;
    public HostService hostRouter;
    public IHostCommon hostCommon;

    @Override
    public final IHostCommonProvider getHostCommon() {
        return hostCommon;
    }

    private IHostContextProvider contextProvider;

    @Override
    public final IHostContextProvider getContextProvider() {
        return contextProvider;
    }

    @Override
    public final com.bytedance.android.livehostapi.business.provider.IHostMiniAppProvider getMiniAppTag() {
        // Always null, since the constructor builds no mini-app provider, so callers must cope
        // with a missing provider.
        return null;
    }

    private com.bytedance.android.livehostapi.foundation.provider.IHostAppInfo appInfo;

    @Override
    public final com.bytedance.android.livehostapi.platform.provider.IHostLiveProvider getLiveService() {
        return this.liveService;
    }

    @Override
    public final com.bytedance.android.livehostapi.foundation.provider.IHostAppInfo getAppInfo() {
        return this.appInfo;
    }

    @Override
    public final com.bytedance.android.livehostapi.platform.provider.IHostPlatformProvider getPlatformService() {
        return this.platformService;
    }

    @Override
    public final IHostRouterProvider getHostRouter() {
        return this.hostRouter;
    }

    @Override
    public final com.bytedance.android.livehostapi.business.provider.IHostAccountProvider getAccountService() {
        return this.accountService;
    }

    @Override
    public final com.bytedance.android.livehostapi.business.provider.IHostShareProvider getShareService() {
        return this.shareService;
    }

    @Override
    public final IHostNetworkProvider getHostNetwork() {
        return hostNetwork;
    }

    private com.bytedance.android.livehostapi.business.provider.IHostVerifyProvider verifyService;

    @Override
    public final IHostUserProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    @Override
    public final IHostLauncher getPlatformLauncher() {
        // Declared as HostPlatformInfo but handed out as an IHostLauncher; the same object is
        // registered under HostPlatformInfo.class in the constructor.
        return platformLauncher;
    }

    @Override
    public final com.bytedance.android.livehostapi.business.provider.IHostVerifyProvider getVerifyService() {
        return verifyService;
    }


    private com.bytedance.android.livehostapi.business.IHostLiveConfig liveConfig;

    @Override
    public final com.bytedance.android.livehostapi.business.IHostLiveConfig getLiveConfig() {
        return this.liveConfig;
    }

    private com.bytedance.android.livehostapi.business.provider.IHostLiveAdProvider liveAdService;

    @Override
    public final com.bytedance.android.livehostapi.business.provider.IHostLiveAdProvider getLiveAdService() {
        return this.liveAdService;
    }

    private com.bytedance.android.livehostapi.platform.provider.IHostSchemaProvider schemaHandler;

    @Override
    public final com.bytedance.android.livehostapi.platform.provider.IHostSchemaProvider getSchemaHandler() {
        return schemaHandler;
    }

    private com.bytedance.android.livehostapi.business.provider.IHostBusinessProvider hostBusiness;

    @Override
    public final com.bytedance.android.livehostapi.business.provider.IHostBusinessProvider getHostBusiness() {
        return hostBusiness;
    }

    private IHostWMiniGameInitializer miniGameInitializer;

    @Override
    public final IHostWMiniGameInitializer getMiniGameInitializer() {
        return miniGameInitializer;
    }




    /**
     * Has no getter; it reaches callers only through its ServiceManager registration under
     * IHostOCRApiProxy.
     */
    private IHostOCRApiProxy ocrProxy;

    /**
     * businessHost and aliYunVerifyProxy likewise have no getter and are reachable only through
     * ServiceManager.
     */
    private com.bytedance.android.livehostapi.business.IHostBusinessService businessHost;

    private IHostAliYunVerifyProxy aliYunVerifyProxy;


    /**
     * Field setup always runs to completion before the PatchProxy check, so the getters return
     * working objects even when nothing gets registered.
     */
    public LiveHostServiceImpl(final LiveHostCallback liveHostCallback) {
        // liveHostCallback is used only here, handed to the action provider.
        this.actionProvider = new HostActionImpl(liveHostCallback);
        // Kept in a local because the live service below is built from this object's context().
        HostContextImpl hostContextImpl = new HostContextImpl();
        this.contextProvider = hostContextImpl;
        this.platformService = new HostPlatformImpl();
        this.hostNetwork = new HostNetworkImpl();
        this.hostRouter = new HostRouterImpl();
        this.pluginProvider = new HostPluginImpl();
        this.appInfo = new HostAppImpl();
        this.shareService = new LiveShareHostImpl();
        this.userInfoProvider = new HostUserImpl();
        this.accountService = new DouyinHostWalletImpl();
        this.liveService = new HostLiveServiceImpl(hostContextImpl.context());
        this.platformLauncher = new HostLauncherImpl();
        this.verifyService = new HostVerifyImpl();
        this.hostCommon = new HostCommonImpl();
        // The live config is taken from the LiveHostService found through LiveSdkServices rather
        // than built here; the same service is asked again below for the categories and feed
        // services.
        this.liveConfig = LiveSdkServices.getService(LiveHostService.class).getLiveConfig();
        this.businessHost = new HostBusinessServiceImpl();

        // Lazily creates the live ad host service by class name
        LiveAdHostServiceManager liveAdManager = LiveAdHostServiceManager.Companion.getInstance();
        // When the patch hook takes this call, its result is used and the manager's cached field
        // is left untouched; otherwise the first caller creates the instance and every later
        // caller on the same manager gets that same object.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], liveAdManager, LiveAdHostServiceManager.changeQuickRedirect, false, 132317);
        IHostLiveAd liveAdHostService;
        if (proxy.isSupported) {
            liveAdHostService = (IHostLiveAd) proxy.result;
        } else {
            if (liveAdManager.liveAdHostService == null) {
                liveAdManager.liveAdHostService = (IHostLiveAd) ReflectHelper.newInstance("com.ss.android.ugc.aweme.live_ad.LiveAdHostService");
            }
            liveAdHostService = liveAdManager.liveAdHostService;
        }
        this.liveAdService = liveAdHostService;
        this.ocrProxy = new HostOcrProxyImpl();
        this.aliYunVerifyProxy = new HostAliYunVerifyImpl();
        this.miniGameInitializer = new HostMiniGameImpl();
        this.schemaHandler = new HostSchemaImpl();
        this.hostBusiness = new HostBusinessDelegateImpl();

        // Every field is already set, so an early return leaves a usable object whose services are
        // not published to ServiceManager.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131808).isSupported) {
            return;
        }
        // Register the host implementations with the live SDK
        ServiceManager.register(IHostAction.class, ServiceWrapper.wrap(getActionProvider(), IHostAction.class));
        ServiceManager.register(IHostContext.class, ServiceWrapper.wrap(getContextProvider(), IHostContext.class));
        ServiceManager.register(IHostPlatformBridge.class, platformService);
        // The same platform object answers both this key and the bridge key above.
        ServiceManager.register(com.bytedance.android.livehostapi.platform.HostPlatformService.class, platformService);
        ServiceManager.register(IHostNetwork.class, hostNetwork);
        ServiceManager.register(HostService.class, hostRouter);
        ServiceManager.register(IHostCommon.class, hostCommon);
        ServiceManager.register(IHostApp.class, ServiceWrapper.wrap(getAppInfo(), IHostApp.class));
        ServiceManager.register(IHostPlugin.class, ServiceWrapper.wrap(pluginProvider, IHostPlugin.class));
        ServiceManager.register(com.bytedance.android.livehostapi.platform.HostPlatformInfo.class, platformLauncher);
        // These two come straight from LiveHostService and are not kept in fields, so no getter
        // returns them.
        ServiceManager.register(com.bytedance.android.livesdkapi.state.CategoriesService.class, LiveSdkServices.getService(LiveHostService.class).getCategoriesService());
        ServiceManager.register(com.bytedance.android.livehostapi.business.IHostFeedProvider.class, LiveSdkServices.getService(LiveHostService.class).getFeedUrlService());
        ServiceManager.register(IHostShare.class, ServiceWrapper.wrap(getShareService(), IHostShare.class));
        // the host's report page is its share provider's report dialog
        ServiceManager.register(com.bytedance.android.livehostapi.business.IHostReport.class,
                (com.bytedance.android.livehostapi.business.IHostReport) ServiceManager.getService(IHostShare.class)::showReportDialog);
        // Location and guide objects are created just for these registrations and kept nowhere
        // else in this class.
        ServiceManager.register(com.bytedance.android.livehostapi.platform.IHostLocation.class, new HostLocationImpl());
        ServiceManager.register(com.bytedance.android.livehostapi.platform.IHostGuide.class, new HostGuideImpl());
        // the host's image loader (the default one: the host has none of its own) under each name the SDK asks for it by
        for (Class<?> name : new Class<?>[]{com.bytedance.android.livehostapi.foundation.HostImageLoader.class,
                com.bytedance.android.livehostapi.foundation.ImageLoader.class, com.bytedance.android.livehostapi.foundation.ToolbarEventListener.class,
                com.bytedance.android.livehostapi.foundation.ImageService.class, com.bytedance.android.livehostapi.foundation.HostImageService.class}) {
            // One instance from getInstance() is registered under all five keys, so every one of
            // them resolves to the same object.
            ServiceManager.register(name, com.bytedance.android.livehostapi.foundation.DefaultHostImageLoader.getInstance());
        }
        ServiceManager.register(IHostLiveService.class, liveService);

        ServiceManager.register(IHostVerify.class, ServiceWrapper.wrap(getVerifyService(), IHostVerify.class));

        ServiceManager.register(IHostOCRApiProxy.class, ocrProxy);

        ServiceManager.register(IHostAliYunVerifyProxy.class, aliYunVerifyProxy);
        ServiceManager.register(com.bytedance.android.livehostapi.business.IHostBusinessService.class, businessHost);

        // liveAdService may come from the patch hook or from the reflective creation above; it is
        // wrapped like the other provider types.
        ServiceManager.register(IHostLiveAd.class, ServiceWrapper.wrap(getLiveAdService(), IHostLiveAd.class));
        ServiceManager.register(IHostBusiness.class, ServiceWrapper.wrap(getHostBusiness(), IHostBusiness.class));
        // Registered with a new instance that this class does not keep.
        ServiceManager.register(com.bytedance.android.livesdkapi.douplus.DouPlusService.class, new com.ss.android.ugc.aweme.live.hostbusiness.AnimatedToolbarItemContract());
    }
}
