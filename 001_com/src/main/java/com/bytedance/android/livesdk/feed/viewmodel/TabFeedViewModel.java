/*
 * Feed view model bound to one tab id. It works out the feed URL and event type for that tab,
 * falling back to the tab's entry in FeedData when its own values are empty, and builds the
 * FeedDataKey from them. updateUrlKey sets the URL that getFeedUrl prefers, and tryFetchNext
 * starts fetchNext.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedDislikeHandler;
import com.bytedance.android.livesdk.feed.IFeedRepository;
import com.bytedance.android.livesdk.feed.RoomInfoProvider;
import com.bytedance.android.livesdk.feed.callback.ReorderCallback;
import com.bytedance.android.livesdk.feed.model.FeedDataKey;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * view model for a single tab's feed
 */

public class TabFeedViewModel extends FragmentFeedViewModel {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * the current tab id
   */
  private long tabId;
  /**
   * the feed repository data
   */
  protected FeedData feedStore;
  public int tabOffset, tabIndex;
  private FeedDislikeHandler tabConfig;

  public TabFeedViewModel(IFeedRepository feedRepository, RoomInfoProvider roomInfoProvider,
      FeedData feedData, ReorderCallback reorderCallback, FeedDislikeHandler dislikeHandler, long tabId) {
    super(feedRepository, roomInfoProvider, reorderCallback);
    this.feedStore = feedData;
    this.tabId = tabId;
    this.tabConfig = dislikeHandler;
  }

  public final void updateUrlKey(String feedUrl) {
    if (PatchProxy.proxy(new Object[] { feedUrl }, this, patchRedirect, false, 28490)
        .isSupported) {
      return;
    }
    Uri uri = Uri.parse(feedUrl);
    //url key is path and query
    urlKey = uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery());
  }

  @Override public final String getFeedUrl() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 28495);
    if (result.isSupported) {
      return (String) result.result;
    }
    // An empty urlKey falls back to the tab's stored url. If the tab has no entry, the empty
    // urlKey itself is returned.
    if (StringUtils.isEmpty(urlKey) && feedStore.getItem(tabId) != null) {
      return feedStore.getItem(tabId).url;
    }
    return urlKey;
  }

  @Override public final FeedDataKey getFeedDataKey() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 28493);
    if (result.isSupported) {
      return (FeedDataKey) result.result;
    }
    // This second redirect covers the event-type lookup. If it declines, the lookup below runs and
    // stores its result in feedEventType.
    PatchProxyResult eventTypeResult =
        PatchProxy.proxy(new Object[0], this, patchRedirect, false, 28492);
    String eventType;
    if (eventTypeResult.isSupported) {
      eventType = (String) eventTypeResult.result;
    } else {
      // fall back to the tab's event type, then to a fixed default
      if (TextUtils.isEmpty(feedEventType) && feedStore.getItem(tabId) != null) {
        feedEventType = feedStore.getItem(tabId).eventType;
      }
      if (TextUtils.isEmpty(feedEventType)) {
        // After this step feedEventType is non-empty, so later calls reuse it and do not read the
        // tab's entry again.
        feedEventType = "live_merge_null";
      }
      eventType = feedEventType;
    }
    // getFeedUrl runs after the event type is settled, so its own fallback to the tab entry also
    // applies to the key.
    return FeedDataKey.create(eventType, getFeedUrl(), tabId);
  }

  @Override public final boolean tryFetchNext() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 28489);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    fetchNext();
    // The false result is returned whatever fetchNext did.
    return false;
  }

}
