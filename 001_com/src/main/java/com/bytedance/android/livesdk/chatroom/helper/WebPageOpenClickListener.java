/*
 * Click handler that opens one fixed web page full-screen through the BrowserService from
 * ServiceManager, using the context given at construction.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.content.Context;
import android.view.View;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebPageOpenClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final Context context;

    WebPageOpenClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 22854).isSupported) {
            return;
        }

        Context context = this.context;
        // The two nested checks are WebPageHelper patch points, one for the click and one for
        // opening the page. If either reports the call as supported, this listener opens nothing
        // itself.
        if (!PatchProxy.proxy(new Object[]{context, view}, null, WebPageHelper.redirect, true, 22862).isSupported) {
            if (!PatchProxy.proxy(new Object[]{context}, null, WebPageHelper.redirect, true, 22858).isSupported) {
                // Open the fixed page in a full-screen web view
                ServiceManager.getService(BrowserService.class)
                        .buildFullScreenWebPage(context, "http://www.cac.gov.cn/2017-08/25/c_1121541842.htm").show();
            }
        }
    }
}
