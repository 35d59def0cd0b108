/*
 * Stores the controlInfo from a game-control API response in the widget's controlInfo field. The
 * value must be an ApiResponse2 whose data is a GameControlData, or the casts throw
 * ClassCastException. A null value or null data throws NullPointerException.
 */
package com.bytedance.android.live.broadcast.game;

import com.bytedance.android.live.broadcast.api.model.GameControlData;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class WidgetDataConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveBroadcastGameControlWidget widget;

    WidgetDataConsumer(LiveBroadcastGameControlWidget liveBroadcastGameControlWidget) {
        this.widget = liveBroadcastGameControlWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2533).isSupported) {
            return;
        }
        this.widget.controlInfo = ((GameControlData) ((ApiResponse2) obj).data).controlInfo;
    }
}
