/*
 * Shows or hides the landscape danmaku widget's content view to match each ContentVisibilityEvent.
 * A hidden event makes the view INVISIBLE, and any other event makes it VISIBLE, so every event
 * sets the view one way or the other.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LandscapeDanmakuVisibilityConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LandscapeDanmakuBarrageWidget widget;

    LandscapeDanmakuVisibilityConsumer(LandscapeDanmakuBarrageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23676).isSupported) {
            return;
        }
        ContentVisibilityEvent event = (ContentVisibilityEvent) obj;
        if (!PatchProxy.proxy(new Object[]{event}, widget, LandscapeDanmakuBarrageWidget.changeQuickRedirect, false, 23697).isSupported) {
            if (event.hidden) {
                // INVISIBLE keeps the view's layout space, so neighbouring views do not move while
                // barrages are hidden.
                widget.contentView.setVisibility(View.INVISIBLE);
                return;
            }
            widget.contentView.setVisibility(View.VISIBLE);
        }
    }
}
