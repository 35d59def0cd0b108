/*
 * ObserverView data callback that re-renders the MVP list whenever its data changes. The view is
 * cast to LinearLayout and the value to List, and both go to the widget's bindMvpList with the
 * widget's listAdapter and a true flag. PkMvpStateBinder calls the same method with the list
 * stored under data_pk_mvp_list_anchor.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PkMvpListBinder implements ObserverView.ViewDataCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPKMvpWidget widget;

    PkMvpListBinder(LinkPKMvpWidget linkPKMvpWidget) {
        this.widget = linkPKMvpWidget;
    }

    @Override
    public final void onDataChanged(View view, Object obj) {
        if (!PatchProxy.proxy(new Object[]{view, obj}, this, patchRedirect, false, 10624).isSupported) {
            LinkPKMvpWidget linkPKMvpWidget = this.widget;
            LinearLayout linearLayout = (LinearLayout) view;
            // A non-List value fails the cast with ClassCastException; a null value passes the
            // cast and is handed on as null.
            List list = (List) obj;
            if (!PatchProxy.proxy(new Object[]{linearLayout, list}, linkPKMvpWidget, LinkPKMvpWidget.patchRedirect, false, 10665).isSupported) {
                linkPKMvpWidget.bindMvpList(list, linkPKMvpWidget.listAdapter, linearLayout, true);
            }
        }
    }
}
