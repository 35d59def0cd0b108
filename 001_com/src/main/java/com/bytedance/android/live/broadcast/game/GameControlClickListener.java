/*
 * Closes the game-control panel on click by calling showPanel(false) when the widget's
 * panelShowing flag is set. Two PatchProxy checks come first, one on this listener and one on the
 * widget's own redirect, and if either reports isSupported the panel is left as it is.
 */
package com.bytedance.android.live.broadcast.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameControlClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveBroadcastGameControlWidget widget;

    GameControlClickListener(LiveBroadcastGameControlWidget liveBroadcastGameControlWidget) {
        this.widget = liveBroadcastGameControlWidget;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2532).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view}, this.widget, LiveBroadcastGameControlWidget.changeQuickRedirect, false, 2542).isSupported && this.widget.panelShowing) {
            this.widget.showPanel(false);
        }
    }
}
