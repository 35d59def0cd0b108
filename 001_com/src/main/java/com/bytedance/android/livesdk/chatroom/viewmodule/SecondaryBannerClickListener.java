/*
 * Forwards a tap on the secondary banner to SecondaryBannerView.handleClick with the action label
 * "click", unless a patch handles the call first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondaryBannerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final SecondaryBannerView bannerView;

    public SecondaryBannerClickListener(SecondaryBannerView secondaryBannerView) {
        this.bannerView = secondaryBannerView;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23735).isSupported) {
            return;
        }
        this.bannerView.handleClick("click");
    }
}
