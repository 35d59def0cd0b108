/*
 * ObserverView data callback that shows or hides the MVP list according to the cross-room PK
 * state. In the PENAL, GAMEOVER_PK and GAMEOVER states, it binds the list stored in the widget's
 * dataMap under "data_pk_mvp_list_anchor". In the FINISHED and GAME states, it hides the layout.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PkMvpStateBinder implements ObserverView.ViewDataCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPKMvpWidget widget;

    PkMvpStateBinder(LinkPKMvpWidget linkPKMvpWidget) {
        this.widget = linkPKMvpWidget;
    }

    @Override
    public final void onDataChanged(View view, Object obj) {
        if (!PatchProxy.proxy(new Object[]{view, obj}, this, patchRedirect, false, 10627).isSupported) {
            LinkPKMvpWidget linkPKMvpWidget = this.widget;
            LinearLayout linearLayout = (LinearLayout) view;
            LinkCrossRoomDataHolder.PkState pkState = (LinkCrossRoomDataHolder.PkState) obj;
            if (!PatchProxy.proxy(new Object[]{linearLayout, pkState}, linkPKMvpWidget, LinkPKMvpWidget.patchRedirect, false, 10663).isSupported) {
                // This branch does not set visibility itself, so undoing an earlier GONE depends
                // on bindMvpList; if the map holds no entry for the key, null is passed on.
                if (pkState == LinkCrossRoomDataHolder.PkState.PENAL || pkState == LinkCrossRoomDataHolder.PkState.GAMEOVER_PK || pkState == LinkCrossRoomDataHolder.PkState.GAMEOVER) {
                    linkPKMvpWidget.bindMvpList((List) linkPKMvpWidget.dataMap.get("data_pk_mvp_list_anchor"), linkPKMvpWidget.listAdapter, linearLayout, true);
                } else if (pkState == LinkCrossRoomDataHolder.PkState.FINISHED || pkState == LinkCrossRoomDataHolder.PkState.GAME) {
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
