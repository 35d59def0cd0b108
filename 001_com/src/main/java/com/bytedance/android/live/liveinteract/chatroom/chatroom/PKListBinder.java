/*
 * Data callback that redraws the MVP list in a LinearLayout whenever the observed list changes. It
 * hands the work to the widget's bindMvpList together with the widget's own mvpListConfig.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PKListBinder implements ObserverView.ViewDataCallback {
    public static ChangeQuickRedirect redirect;
    private final LinkPKMvpWidget widget;

    PKListBinder(LinkPKMvpWidget linkPKWidget) {
        this.widget = linkPKWidget;
    }

    @Override
    public final void onDataChanged(View view, Object obj) {
        if (!PatchProxy.proxy(new Object[]{view, obj}, this, redirect, false, 10629).isSupported) {
            LinkPKMvpWidget linkPKWidget = this.widget;
            LinearLayout linearLayout = (LinearLayout) view;
            List list = (List) obj;
            if (!PatchProxy.proxy(new Object[]{linearLayout, list}, linkPKWidget, LinkPKMvpWidget.redirect, false, 10664).isSupported) {
                // The list is forwarded as is, with no null or empty check here. The last argument
                // is false on every update.
                linkPKWidget.bindMvpList(list, linkPKWidget.mvpListConfig, linearLayout, false);
            }
        }
    }
}
