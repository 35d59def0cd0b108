/*
 * When notified through onStyleUrl, it reorders the items of the live feed view model in place.
 * This happens only if the view model's requestUrl has a style query parameter equal to "5". Items
 * of type 6 are moved so that they take even and odd positions in turn, starting with even. The
 * feedUrl argument only reaches the redirect checks; the URL actually read is requestUrl.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public final class StyleFeedReorderCallback implements FeedRepositoryCore.FeedErrorListener {
    public static ChangeQuickRedirect patchRedirect;
  /**
   * the live feed view model
   */
  private final LiveFeedViewModel viewModel;

  StyleFeedReorderCallback(LiveFeedViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void onStyleUrl(String feedUrl) {
    if (PatchProxy.proxy(new Object[] { feedUrl }, this, patchRedirect, false, 28483).isSupported) {
      return;
    }
    if (PatchProxy.proxy(new Object[] { feedUrl }, viewModel, LiveFeedViewModel.patchRedirect, false,
        28484).isSupported || TextUtils.isEmpty(viewModel.requestUrl)) {
      return;
    }
    String style = null;
    try {
      style = Uri.parse(viewModel.requestUrl).getQueryParameter("style");
    } catch (Exception e) {
      // an unparsable url leaves the style unset
    }
    // A missing parameter leaves style null, which fails this check as well.
    if (!"5".equals(style)) {
      return;
    }
    List list = viewModel.repository.getFeedItems();
    if (CollectionUtils.isEmpty(list)) {
      return;
    }
    // items of type 6 alternate between odd and even positions,
    // an item in the wrong position is swapped with its neighbour
    boolean swapOnOdd = true;
    for (int i = 0; i < list.size(); i++) {
      if (((FeedItem) list.get(i)).type == 6) {
        boolean isOdd = i % 2 == 1;
        if (isOdd == swapOnOdd) {
          if (i >= list.size() - 1) {
            // The index i - 1 never goes below zero: at i=0 swapOnOdd is still true, and an even
            // index never matches it.
            Collections.swap(list, i, i - 1);
          } else {
            Collections.swap(list, i, i + 1);
            i++;
          }
        }
        swapOnOdd = !swapOnOdd;
      }
    }
  }
}
