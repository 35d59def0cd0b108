/*
 * ObserverView click callback that wires up the layout rather than reacting to a tap. The view it
 * receives is cast to LinearLayout and given a new PkMvpExpandClickListener, so later taps on that
 * layout expand the widget. Each call installs a fresh listener, replacing any earlier one.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkMvpLayoutInitializer implements ObserverView.ViewClickCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPKMvpWidget widget;

    PkMvpLayoutInitializer(LinkPKMvpWidget linkPKMvpWidget) {
        this.widget = linkPKMvpWidget;
    }

    @Override
    public final void onViewClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 10623).isSupported) {
            LinkPKMvpWidget linkPKMvpWidget = this.widget;
            // The cast throws ClassCastException if the callback is given a view that is not a
            // LinearLayout.
            LinearLayout linearLayout = (LinearLayout) view;
            if (!PatchProxy.proxy(new Object[]{linearLayout}, linkPKMvpWidget, LinkPKMvpWidget.patchRedirect, false, 10646).isSupported) {
                linearLayout.setOnClickListener(new PkMvpExpandClickListener(linkPKMvpWidget));
            }
        }
    }
}
