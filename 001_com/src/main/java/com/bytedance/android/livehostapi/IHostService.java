package com.bytedance.android.livehostapi;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.IHostFeedProvider;
import com.bytedance.android.livehostapi.business.IHostIM;
import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livehostapi.business.IHostLiveConfig;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.IHostWMiniGameInitializer;
import com.bytedance.android.livehostapi.business.provider.IHostAccountProvider;
import com.bytedance.android.livehostapi.business.provider.IHostBusinessProvider;
import com.bytedance.android.livehostapi.business.provider.IHostLiveAdProvider;
import com.bytedance.android.livehostapi.business.provider.IHostMiniAppProvider;
import com.bytedance.android.livehostapi.business.provider.IHostShareProvider;
import com.bytedance.android.livehostapi.business.provider.IHostVerifyProvider;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.provider.IHostAppInfo;
import com.bytedance.android.livehostapi.foundation.provider.IHostCommonProvider;
import com.bytedance.android.livehostapi.foundation.provider.IHostContextProvider;
import com.bytedance.android.livehostapi.foundation.provider.IHostNetworkProvider;
import com.bytedance.android.livehostapi.foundation.DefaultHostImageLoader;
import com.bytedance.android.livehostapi.foundation.ImageLoader;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livehostapi.platform.provider.IHostActionProvider;
import com.bytedance.android.livehostapi.platform.provider.IHostLauncher;
import com.bytedance.android.livehostapi.platform.provider.IHostLiveProvider;
import com.bytedance.android.livehostapi.platform.provider.IHostPlatformProvider;
import com.bytedance.android.livehostapi.platform.provider.IHostRouterProvider;
import com.bytedance.android.livehostapi.platform.provider.IHostSchemaProvider;
import com.bytedance.android.livehostapi.platform.provider.IHostUserProvider;
import com.bytedance.android.livesdk.user.CurrentUser;

/**
 * The host app's services as the live SDK reaches them. The host hands each one in by registering
 * it with {@link ServiceManager} under its interface (as the host's service implementation does
 * when it is built); every accessor answers that registration, null when the host gave none.
 * The callers name one service by several names: the synonyms hand on to the fullest name.
 */
public interface IHostService {
    /** The signed-in user of the host app. */
    default CurrentUser user() {
        return ServiceManager.getService(CurrentUser.class);
    }

    default CurrentUser getUserService() {
        return user();
    }

    default CurrentUser userCenter() {
        return user();
    }

    default CurrentUser hostUser() {
        return user();
    }

    default CurrentUser userDepend() {
        return user();
    }

    /** The host's account: whether anyone is signed in and who, as the signed-in user answers. */
    default IHostAccountProvider getAccountService() {
        return new IHostAccountProvider() {
        };
    }

    /** The host app's context, ids and channel. */
    default IHostContext appContext() {
        return ServiceManager.getService(IHostContext.class);
    }

    default IHostContext hostContext() {
        return appContext();
    }

    /** The host app's toasts and its event log. */
    default IHostApp hostApp() {
        return ServiceManager.getService(IHostApp.class);
    }

    /** The host's pages and schemas. */
    default IHostAction action() {
        return ServiceManager.getService(IHostAction.class);
    }

    default IHostAction hostAction() {
        return action();
    }

    default IHostLog hostLog() {
        return ServiceManager.getService(IHostLog.class);
    }

    default IHostNetwork hostNetwork() {
        return ServiceManager.getService(IHostNetwork.class);
    }

    /** The host's feed tabs. */
    default IHostFeedProvider getFeedService() {
        return ServiceManager.getService(IHostFeedProvider.class);
    }

    /** The host's business pages: publishing, stickers, hashtags, dialogs. */
    default IHostBusiness hostBusiness() {
        return ServiceManager.getService(IHostBusiness.class);
    }

    /** The business pages as the host's service implementation built them (null where it gave none); the SDK asks {@link #hostBusiness()}. */
    default IHostBusinessProvider getHostBusiness() {
        return null;
    }

    default IHostBusiness hashTagService() {
        return hostBusiness();
    }

    /** The host's e-commerce: its cart view, goods lists, promotion card. */
    default com.bytedance.android.livehostapi.business.IHostCommerce commerceService() {
        return ServiceManager.getService(com.bytedance.android.livehostapi.business.IHostCommerce.class);
    }

    default com.bytedance.android.livehostapi.business.IHostCommerce commerce() {
        return commerceService();
    }

    default com.bytedance.android.livehostapi.business.IHostCommerce categoriesService() {
        return commerceService();
    }

    /** The host's live ads. */
    default IHostLiveAd getHostLiveAd() {
        return ServiceManager.getService(IHostLiveAd.class);
    }

    /** The host's share service under the name the game layer's menu uses. */
    default IHostShare reportDepend() {
        return share();
    }

    /** The host's share panel and report dialog. */
    default IHostShare share() {
        return ServiceManager.getService(IHostShare.class);
    }

    /** The host's guides (shown after a follow). */
    default com.bytedance.android.livehostapi.platform.IHostGuide getGuideService() {
        return ServiceManager.getService(com.bytedance.android.livehostapi.platform.IHostGuide.class);
    }

    default com.bytedance.android.livehostapi.platform.IHostGuide guideHelper() {
        return getGuideService();
    }

    /** The host's knowledge of where the viewer is (the nearby city). */
    default com.bytedance.android.livehostapi.platform.IHostLocation getLocationService() {
        return ServiceManager.getService(com.bytedance.android.livehostapi.platform.IHostLocation.class);
    }

    default BrowserService browserService() {
        return ServiceManager.getService(BrowserService.class);
    }

    /*
     * The providers as the host's service implementation built them (null where the host gave
     * none); the SDK reaches each through the service it registered under the provider's interface.
     */
    default IHostActionProvider getActionProvider() {
        return null;
    }

    default IHostCommonProvider getHostCommon() {
        return null;
    }

    default IHostContextProvider getContextProvider() {
        return null;
    }

    default IHostMiniAppProvider getMiniAppTag() {
        return null;
    }

    default IHostLiveProvider getLiveService() {
        return null;
    }

    default IHostAppInfo getAppInfo() {
        return null;
    }

    default IHostPlatformProvider getPlatformService() {
        return null;
    }

    default IHostRouterProvider getHostRouter() {
        return null;
    }

    default IHostShareProvider getShareService() {
        return null;
    }

    default IHostNetworkProvider getHostNetwork() {
        return null;
    }

    default IHostUserProvider getUserInfoProvider() {
        return null;
    }

    default IHostLauncher getPlatformLauncher() {
        return null;
    }

    default IHostVerifyProvider getVerifyService() {
        return null;
    }

    default IHostLiveConfig getLiveConfig() {
        return null;
    }

    default IHostLiveAdProvider getLiveAdService() {
        return null;
    }

    default IHostSchemaProvider getSchemaHandler() {
        return null;
    }

    default IHostWMiniGameInitializer getMiniGameInitializer() {
        return null;
    }

    /** The host's chat (recent contacts). */
    default IHostIM hostIM() {
        return ServiceManager.getService(IHostIM.class);
    }

    /** The host's report page, as the host registered it. */
    default com.bytedance.android.livehostapi.business.IHostReport hostReport() {
        return ServiceManager.getService(com.bytedance.android.livehostapi.business.IHostReport.class);
    }

    /** The host's image loader; the default one when the host registered none. */
    default ImageLoader getImageLoader() {
        ImageLoader loader = ServiceManager.getService(ImageLoader.class);
        return loader != null ? loader : DefaultHostImageLoader.getInstance();
    }

    default ImageLoader imageLoader() {
        return getImageLoader();
    }

    /** Opens a room in the host's live player (the feed's cards enter rooms through it). */
    default LiveStarter getLiveStarter() {
        return (context, roomId, extras) -> com.ss.android.ugc.aweme.live.Live.watchLive(context, roomId, extras,
                extras == null ? "" : extras.getString("enter_from", ""));
    }

    /** What opens a room: its id and the extras it is entered with. */
    interface LiveStarter {
        void startLive(android.content.Context context, long roomId, android.os.Bundle extras);
    }
}
