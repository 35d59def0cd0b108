/*
 * Click listener that opens one URL, fixed at construction, as a full-screen web page. The page is
 * built by the BrowserService from the service registry using the fragment's context.
 */
package com.bytedance.android.live.broadcast;

import android.view.View;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FullScreenWebClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;
    private final String url;

    FullScreenWebClickListener(LiveBroadcastFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 332).isSupported) {
            return;
        }
        LiveBroadcastFragment fragment = this.fragment;
        String url = this.url;
        // The fragment-side hook receives both the url and the clicked view, so a patch there can
        // replace the page opening.
        if (!PatchProxy.proxy(new Object[]{url, view}, fragment, LiveBroadcastFragment.patchRedirect, false, 523).isSupported) {
            // A new page builder is created on every click, and setFlag(true) is applied to it
            // before open().
            ServiceManager.getService(BrowserService.class)
                    .buildFullScreenWebPage(fragment.getContext(), url).setFlag(true).open();
        }
    }
}
