/*
 * Handles the "new_style" route by starting a single feed refresh request when the host's current
 * feed tab allows it. It requires a non-empty feed_url and a feed_style of 3 from the tab. It then
 * calls FeedApi on an IO thread and delivers results on the main thread to FeedRefreshSubscriber,
 * with errors going to FeedErrorHandler. FeedRefreshHelper holds the shared static state:
 * isRefreshing blocks overlapping refreshes and refreshCount counts started requests. The method
 * returns true when a request starts or one is already running, and false when the tab rules a
 * refresh out.
 */
package com.bytedance.android.livesdk;

import android.os.SystemClock;

import com.bytedance.android.live.core.feed.FeedApi;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.chatroom.helper.FeedErrorHandler;
import com.bytedance.android.livesdk.chatroom.helper.FeedRefreshHelper;
import com.bytedance.android.livesdk.chatroom.helper.FeedRefreshSubscriber;
import com.bytedance.android.livesdk.chatroom.helper.FeedResponseMapper;
import com.bytedance.android.livesdk.chatroom.helper.FeedResultLogger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public final class NewStyleInterceptor implements InterceptorRegistry.InterceptHandler {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String getKey() {
        return "new_style";
    }

    @Override
    public final boolean intercept(Map<String, String> map) {
        String feedUrl;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, patchRedirect, false, 17279);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A second static patch hook, registered under FeedRefreshHelper, can also take over the
        // whole call.
        PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{map}, null, FeedRefreshHelper.patchRedirect, true, 22979);
        if (helperResult.isSupported) {
            return (Boolean) helperResult.result;
        }
        // A refresh is already under way
        if (FeedRefreshHelper.isRefreshing) {
            return true;
        }
        // Set before the checks below. Every early false return clears it again, but a started
        // request leaves it set, and this method never clears it afterwards.
        FeedRefreshHelper.isRefreshing = true;
        // Two clocks are captured: elapsedRealtime goes to recordRefresh and the subscriber, while
        // wall-clock time goes only to the subscriber.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        int refreshEnabled = 0;
        // Without a host or a feed service there is no URL, which leads to the false return below.
        if (HostServiceProvider.getHostService() == null || HostServiceProvider.getHostService().getFeedService() == null) {
            feedUrl = null;
        } else {
            Map feedTab = HostServiceProvider.getHostService().getFeedService().getFeedTab(-1);
            if (feedTab == null) {
                FeedRefreshHelper.isRefreshing = false;
                return false;
            }
            feedUrl = null;
            if (feedTab.get("feed_url") instanceof String) {
                feedUrl = (String) feedTab.get("feed_url");
            }
            // Only an Integer equal to 3 enables the refresh; a missing key or any other type
            // leaves it disabled.
            if ((feedTab.get("feed_style") instanceof Integer) && ((Integer) feedTab.get("feed_style")).intValue() == 3) {
                refreshEnabled = 1;
            }
        }
        if (StringUtils.isEmpty(feedUrl) || refreshEnabled == 0) {
            FeedRefreshHelper.isRefreshing = false;
            return false;
        }
        FeedRefreshHelper.recordRefresh(elapsedRealtime, -3);
        String defaultEnterFrom = "live_merge";
        // Nested ternaries: a null map or an absent key gives the default, while a present key
        // with a null value yields null. For example, {"enter_method":"slide"} produces the tag
        // "live_merge-slide".
        String enterFrom = map != null ? map.containsKey("enter_from_merge") ? map.get("enter_from_merge") : defaultEnterFrom : defaultEnterFrom;
        String defaultEnterMethod = "live_cover";
        String enterMethod = map != null ? map.containsKey("enter_method") ? map.get("enter_method") : defaultEnterMethod : defaultEnterMethod;
        // The Disposable returned by subscribe is not kept, so this method holds no handle to
        // cancel the request.
        AppDependenciesImpl.getInstance().getNetworkClient().create(FeedApi.class).feed(feedUrl, 0, "enter_auto_feed_draw_refresh", 0, -1, -1, enterFrom + "-" + enterMethod).map(FeedResponseMapper.INSTANCE).doOnNext(FeedResultLogger.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedRefreshSubscriber(feedUrl, elapsedRealtime, map, currentTimeMillis), FeedErrorHandler.INSTANCE);
        // Counted when the request starts, not when it succeeds.
        FeedRefreshHelper.refreshCount++;
        return true;
    }
}
