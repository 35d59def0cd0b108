/*
 * Host implementation of LiveHostService that gives the live SDK what it needs: the categories
 * service, the player singleton, a feed URL provider, app resources, the live domain and the link
 * router. It also supplies the activity classes for gift ads, broadcasting and playback. Each
 * getter that has a patch hook first lets a Robust patch supply the value, casting the patch's
 * result to the return type. Otherwise it falls back to a fixed source such as LiveCommerce, Live
 * or LivePlayerImpl. getActivityClass and getLivePlayActivityClass have no patch hook.
 */
package com.ss.android.ugc.aweme.live;

import android.content.res.Resources;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livehostapi.business.IHostFeedProvider;
import com.bytedance.android.livesdk.feed.tab.FeedUrlService;
import com.bytedance.android.livesdk.livecommerce.LiveCommerce;
import com.bytedance.android.livesdkapi.state.CategoriesService;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.bytedance.livesdk.api.LivePlayerService;
import com.bytedance.livesdk.player.LivePlayerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live.activity.GiftAdActivity;

public final class LiveHostDepend implements LiveHostService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final CategoriesService getLiveRouter() {
        // Without a patch, this returns the categories service held in the static field of
        // LiveCommerce.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130930);
        if (result.isSupported) {
            return (CategoriesService) result.result;
        }
        return LiveCommerce.categoriesService;
    }

    @Override
    public final Class getActivityClass(int type) {
        // Type 1 gives GiftAdActivity, 5 gives LiveBroadcastActivity and 6 gives
        // LiveBgBroadcastActivity. Any other value, such as 2, returns null, so callers must check
        // the result before building an intent.
        if (type == 1) {
            return GiftAdActivity.class;
        }
        switch (type) {
            case 5:
                return LiveBroadcastActivity.class;
            case 6:
                return LiveBgBroadcastActivity.class;
            default:
                return null;
        }
    }

    @Override
    public final boolean openLiveRecordSchema(String liveRecordSchema) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveRecordSchema}, this, changeQuickRedirect, false, 130933);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Live's boolean result is passed back unchanged.
        return Live.openLiveRecordBySchema(liveRecordSchema);
    }

    @Override
    public final String getLiveDomain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130932);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Live.getLiveDomain();
    }

    @Override
    public final Class getLivePlayActivityClass() {
        return LivePlayActivity.class;
    }

    @Override
    public final LinkRouter getLiveService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130928);
        if (result.isSupported) {
            return (LinkRouter) result.result;
        }
        return Live.getService();
    }

    @Override
    public final LivePlayerService getLiveConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130925);
        if (result.isSupported) {
            return (LivePlayerService) result.result;
        }
        // Returns the shared instance from LivePlayerImpl.getInstance rather than building a new
        // player service.
        return LivePlayerImpl.getInstance();
    }

    @Override
    public final IHostFeedProvider getFeedUrlService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130929);
        if (result.isSupported) {
            return (IHostFeedProvider) result.result;
        }
        // A new FeedUrlService is built on every call, so two callers never get the same instance
        // from here.
        return new FeedUrlService();
    }

    @Override
    public final Resources getResources() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130931);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        return ResourceUtils.getAppResources();
    }
}
