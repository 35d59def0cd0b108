/*
 * Data callback that updates the MVP list layout when the PK state changes. In PENAL, GAMEOVER_PK
 * and GAMEOVER it rebinds the guest list from the widget's dataHolder. In FINISHED and GAME it
 * hides the layout, and in any other state it leaves the layout unchanged.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PKStatusVisibilityBinder implements ObserverView.ViewDataCallback {
    public static ChangeQuickRedirect redirect;
    private final LinkPKMvpWidget widget;

    PKStatusVisibilityBinder(LinkPKMvpWidget linkPKWidget) {
        this.widget = linkPKWidget;
    }

    @Override
    public final void onDataChanged(View view, Object obj) {
        if (!PatchProxy.proxy(new Object[]{view, obj}, this, redirect, false, 10630).isSupported) {
            LinkPKMvpWidget linkPKWidget = this.widget;
            LinearLayout linearLayout = (LinearLayout) view;
            LinkCrossRoomDataHolder.PkState pkState = (LinkCrossRoomDataHolder.PkState) obj;
            if (!PatchProxy.proxy(new Object[]{linearLayout, pkState}, linkPKWidget, LinkPKMvpWidget.redirect, false, 10660).isSupported) {
                if (pkState == LinkCrossRoomDataHolder.PkState.PENAL || pkState == LinkCrossRoomDataHolder.PkState.GAMEOVER_PK
                        || pkState == LinkCrossRoomDataHolder.PkState.GAMEOVER) {
                    // The list is read from dataHolder at each state change, not passed in by the
                    // callback. The data_pk_mvp_list_guest entry must therefore be stored before
                    // these states arrive. It goes to bindMvpList with no null check.
                    linkPKWidget.bindMvpList((List) linkPKWidget.dataHolder.get("data_pk_mvp_list_guest"), linkPKWidget.mvpListConfig, linearLayout, false);
                } else if (pkState == LinkCrossRoomDataHolder.PkState.FINISHED || pkState == LinkCrossRoomDataHolder.PkState.GAME) {
                    // This callback never sets the layout back to VISIBLE itself.
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
