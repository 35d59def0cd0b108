/*
 * Builds a fixed, single-tab setup for the live feed and turns it into FeedItem2 objects on
 * request. Each constructor fills thirteen parallel arrays, one slot per tab, and getFeedItems
 * reads slot i of the arrays it needs to build one item per title. The two constructors differ
 * only in the final urls value and in the style written into slot 0: 3 for the no-argument form, 2
 * for the boolean form. Every URL is https plus the host domain, which is read once from the
 * network service.
 */
package com.bytedance.android.livesdk.feed.tab.channels;

import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class DefaultTabConfig implements DefaultTabProvider {
    /**
     * Patch hook passed to PatchProxy.proxy; when the proxy reports isSupported, its result is
     * returned in place of the method body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Resolved once when the class is initialized and shared by all instances, so a host domain
     * change after that point would not reach URLs built later.
     */
    private static final String hostName = ServiceManager.getService(INetworkService.class).getHostDomain();

    /**
     * These arrays are parallel: index i across them describes tab i. getFeedItems assumes every
     * array it reads is at least as long as titles, or it throws ArrayIndexOutOfBoundsException.
     */
    int[] categoryIds;

    String[] channelTypes;

    String[] channels;

    int[] counts;

    int[] feedTypes;

    String[] fullUrls;

    boolean[] flags;

    int[] offsets;

    int[] priorities;

    int[] showLocations;

    int[] styles;

    String[] titles;

    String[] urls;

    public DefaultTabConfig() {
        // The length of titles sets the tab count, so one entry here yields one item from
        // getFeedItems.
        this.titles = new String[]{"直播"};
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        sb.append(hostName);
        sb.append("/webcast/feed/");
        this.urls = new String[]{sb.toString()};
        this.channels = new String[]{"live"};
        this.channelTypes = new String[]{"live"};
        this.categoryIds = new int[]{1};
        this.styles = new int[]{1};
        this.showLocations = new int[]{1};
        this.feedTypes = new int[]{1};
        this.priorities = new int[]{1001};
        this.offsets = new int[]{0};
        this.flags = new boolean[]{false};
        this.counts = new int[]{0};
        StringBuilder sb2 = new StringBuilder();
        sb2.append("https://");
        sb2.append(hostName);
        sb2.append("/webcast/feed/?cate_id=0&channel_id=21&content_type=0&req_type=0&show_location=0&style=3&sub_channel_id=0&sub_type=live_merge&tab_id=1&type=live");
        this.fullUrls = new String[]{sb2.toString()};
        StringBuilder sb3 = new StringBuilder();
        sb3.append("https://");
        sb3.append(hostName);
        sb3.append("/webcast/feed/?cate_id=0&channel_id=21&content_type=0&req_type=0&show_location=0&style=2&sub_channel_id=0&sub_type=live_merge&tab_id=1&type=live");
        // This second assignment replaces the urls array built above, so the item's url carries
        // this style=2 query while fullUrl carries style=3.
        this.urls = new String[]{sb3.toString()};
        // The array was created with 1, and this write changes slot 0, so items from this
        // constructor report style 3.
        this.styles[0] = 3;
    }

    @Override
    public final List<FeedItem2> getFeedItems() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // The patch hook gets the first chance; a supported result is returned as is, and the
        // arrays are not read.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28337);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Capacity 1 matches the single configured tab; more titles would only make the list grow.
        ArrayList arrayList = new ArrayList(1);
        // Trace for the no-argument constructor, i=0: feedType 1, channel live, categoryId 1,
        // style 3, showLocation 1, priority 1001, offset 0.
        for (int i = 0; i < this.titles.length; i++) {
            FeedItem2 feedItem2 = new FeedItem2();
            feedItem2.feedType = this.feedTypes[i];
            feedItem2.channel = this.channels[i];
            feedItem2.title = this.titles[i];
            feedItem2.url = this.urls[i];
            feedItem2.categoryId = this.categoryIds[i];
            feedItem2.style = this.styles[i];
            feedItem2.showLocation = this.showLocations[i];
            feedItem2.priority = this.priorities[i];
            // An offset of 0 means FeedRepository.isLive would return false for a stored copy of
            // this item, because it needs an offset above 0.
            feedItem2.offset = this.offsets[i];
            feedItem2.fullUrl = this.fullUrls[i];
            arrayList.add(feedItem2);
        }
        return arrayList;
    }

    public DefaultTabConfig(boolean z) {
        this.titles = new String[]{"直播"};
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        sb.append(hostName);
        sb.append("/webcast/feed/");
        this.urls = new String[]{sb.toString()};
        this.channels = new String[]{"live"};
        this.channelTypes = new String[]{"live"};
        this.categoryIds = new int[]{1};
        this.styles = new int[]{1};
        this.showLocations = new int[]{1};
        this.feedTypes = new int[]{1};
        this.priorities = new int[]{1001};
        this.offsets = new int[]{0};
        this.flags = new boolean[]{false};
        this.counts = new int[]{0};
        StringBuilder sb2 = new StringBuilder();
        sb2.append("https://");
        sb2.append(hostName);
        sb2.append("/webcast/feed/?cate_id=0&channel_id=21&content_type=0&req_type=0&show_location=0&style=3&sub_channel_id=0&sub_type=live_merge&tab_id=1&type=live");
        this.fullUrls = new String[]{sb2.toString()};
        StringBuilder sb3 = new StringBuilder();
        sb3.append("https://");
        sb3.append(hostName);
        sb3.append("/webcast/feed/?content_type=0&style=2&channel_id=21&show_location=1");
        this.urls = new String[]{sb3.toString()};
        // The boolean constructor ends with style 2, which matches the style in its url query,
        // while fullUrl keeps style=3.
        this.styles[0] = 2;
    }
}
