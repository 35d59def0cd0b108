/*
 * Shared stateless callback that shows or hides a view by PK state. The view is VISIBLE for PK,
 * PENAL, GAME_PK, GAMEOVER_PK and GAMEOVER, and GONE for any other value.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKStatusVisibilityAction implements ObserverView.ViewDataCallback {
    public static ChangeQuickRedirect redirect;
    static final ObserverView.ViewDataCallback instance = new PKStatusVisibilityAction();

    private PKStatusVisibilityAction() {
    }

    @Override
    public final void onDataChanged(View view, Object obj) {
        if (!PatchProxy.proxy(new Object[]{view, obj}, this, redirect, false, 10632).isSupported) {
            if (!PatchProxy.proxy(new Object[]{view, obj}, null, LinkPKMvpWidget.redirect, true, 10657).isSupported) {
                // Identity comparison is enough because enum constants are singletons. Null,
                // FINISHED, GAME and any state not listed fall through to GONE.
                if (obj != LinkCrossRoomDataHolder.PkState.PK && obj != LinkCrossRoomDataHolder.PkState.PENAL
                        && obj != LinkCrossRoomDataHolder.PkState.GAME_PK && obj != LinkCrossRoomDataHolder.PkState.GAMEOVER_PK
                        && obj != LinkCrossRoomDataHolder.PkState.GAMEOVER) {
                    UIUtils.setViewVisibility(view, View.GONE);
                    return;
                }
                UIUtils.setViewVisibility(view, View.VISIBLE);
            }
        }
    }
}
