package com.bytedance.android.livehostapi;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.IHostFeedProvider;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.DefaultHostImageLoader;
import com.bytedance.android.livehostapi.foundation.ImageLoader;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostLog;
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

    default CurrentUser getAccountService() {
        return user();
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

    default IHostBusiness getHostBusiness() {
        return hostBusiness();
    }

    default IHostBusiness hashTagService() {
        return hostBusiness();
    }

    /** The host's share panel and report dialog. */
    default IHostShare share() {
        return ServiceManager.getService(IHostShare.class);
    }

    default BrowserService browserService() {
        return ServiceManager.getService(BrowserService.class);
    }

    /** The host's image loader; the default one when the host registered none. */
    default ImageLoader getImageLoader() {
        ImageLoader loader = ServiceManager.getService(ImageLoader.class);
        return loader != null ? loader : DefaultHostImageLoader.getInstance();
    }

    default ImageLoader imageLoader() {
        return getImageLoader();
    }
}
