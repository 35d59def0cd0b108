/*
 * Click listener bound to one URL when it is built. A click opens that URL as a full-screen web
 * page through the BrowserService obtained from ServiceManager, using the fragment's context.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import android.view.View;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FullScreenWebClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BgBroadcastFragment fragment;
  private final String url;

  FullScreenWebClickListener(BgBroadcastFragment fragment, String url) {
    this.fragment = fragment;
    this.url = url;
  }

  @Override
  public final void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 732).isSupported) {
      return;
    }
    BgBroadcastFragment fragment = this.fragment;
    String url = this.url;
    // The fragment-level patch check runs second and, if supported, stops the page from opening.
    // setFlag(true) is applied to the page builder before open().
    if (!PatchProxy.proxy(new Object[]{url, view}, fragment, BgBroadcastFragment.changeQuickRedirect, false, 799).isSupported) {
      ServiceManager.getService(BrowserService.class)
          .buildFullScreenWebPage(fragment.getContext(), url).setFlag(true).open();
    }
  }
}
