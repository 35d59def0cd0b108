/*
 * View-setup callback that receives the MVP list LinearLayout from the observer. It installs a
 * PkMvpCollapseClickListener bound to the widget as the layout's click listener.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKViewClickListener implements ObserverView.ViewClickCallback {
    public static ChangeQuickRedirect redirect;
    private final LinkPKMvpWidget widget;

    PKViewClickListener(LinkPKMvpWidget linkPKWidget) {
        this.widget = linkPKWidget;
    }

    @Override
    public final void onViewClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, redirect, false, 10628).isSupported) {
            LinkPKMvpWidget linkPKWidget = this.widget;
            LinearLayout linearLayout = (LinearLayout) view;
            if (!PatchProxy.proxy(new Object[]{linearLayout}, linkPKWidget, LinkPKMvpWidget.redirect, false, 10648).isSupported) {
                // setOnClickListener replaces any earlier listener, so running this setup twice
                // still leaves exactly one. A new listener object is created on each call.
                linearLayout.setOnClickListener(new PkMvpCollapseClickListener(linkPKWidget));
            }
        }
    }
}
