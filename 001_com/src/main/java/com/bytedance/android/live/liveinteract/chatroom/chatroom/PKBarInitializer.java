/*
 * Stateless view-setup callback, shared through the single instance, that prepares a PKProgressBar
 * when the observer hands it over. It sets the bar's layer type and copies the host's isVigo flag
 * onto the bar.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.bytedance.android.live.liveinteract.widget.widget.PKProgressBar;
import com.bytedance.android.livesdkapi.host.HostAppFlags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKBarInitializer implements ObserverView.ViewClickCallback {
    public static ChangeQuickRedirect redirect;
    static final ObserverView.ViewClickCallback instance = new PKBarInitializer();

    private PKBarInitializer() {
    }

    @Override
    public final void onViewClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, redirect, false, 10686).isSupported) {
            // The view must be a PKProgressBar, or this cast throws ClassCastException.
            PKProgressBar bar = (PKProgressBar) view;
            if (!PatchProxy.proxy(new Object[]{bar}, null, LinkPKWidget.redirect, true, 10706).isSupported) {
                bar.setLayerType(1, null);
                bar.setIsVigo(HostAppFlags.isVigo);
            }
        }
    }
}
