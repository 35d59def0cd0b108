/*
 * Shared stateless callback that hides whatever view it receives by setting it GONE through
 * UIUtils.setViewVisibility.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKViewHider implements ObserverView.ViewClickCallback {
    public static ChangeQuickRedirect redirect;
    static final ObserverView.ViewClickCallback instance = new PKViewHider();

    private PKViewHider() {
    }

    @Override
    public final void onViewClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, redirect, false, 10631).isSupported) {
            if (!PatchProxy.proxy(new Object[]{view}, null, LinkPKMvpWidget.redirect, true, 10650).isSupported) {
                // The outer hook targets this instance. The inner hook uses the widget's redirect
                // with a null target, marked static.
                UIUtils.setViewVisibility(view, View.GONE);
            }
        }
    }
}
