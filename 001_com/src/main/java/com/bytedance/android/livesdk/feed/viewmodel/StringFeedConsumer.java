/*
 * Forwards each received String to the view model's handleMessage, unless this class's redirect or
 * the view model's redirect takes the call first.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StringFeedConsumer implements Consumer {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * the feed view model
   */
  private final BaseFeedDataViewModel viewModel;

  StringFeedConsumer(BaseFeedDataViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void accept(Object o) {
    if (PatchProxy.proxy(new Object[] { o }, this, patchRedirect, false, 28418).isSupported) {
      return;
    }
    // A value of another type fails this cast, while a null passes through to handleMessage
    // unchanged.
    String message = (String) o;
    if (!PatchProxy.proxy(new Object[] { message }, viewModel, BaseFeedDataViewModel.patchRedirect,
        false, 28437).isSupported) {
      viewModel.handleMessage(message);
    }
  }
}
