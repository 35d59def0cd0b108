/*
 * Shows or hides the record button to match a RecordVisibilityEvent. It acts only when recording
 * is enabled, the screen is not portrait and UiStyleConfig is disabled. In every other case the
 * button keeps its current visibility.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent;
import com.bytedance.android.livesdk.utils.style.UiStyleConfig;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RecordVisibilityConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveRecordWidget widget;

    RecordVisibilityConsumer(LiveRecordWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23789).isSupported) {
            return;
        }
        RecordVisibilityEvent event = (RecordVisibilityEvent) obj;
        // All three conditions must hold. For example, a portrait screen leaves the button as it
        // is even when the event asks to show it.
        if (!PatchProxy.proxy(new Object[]{event}, widget, LiveRecordWidget.changeQuickRedirect, false, 23817).isSupported && widget.recordEnabled && !widget.isScreenPortrait()
                && !UiStyleConfig.isEnabled()) {
            if (event.hidden) {
                // GONE, unlike INVISIBLE, also frees the button's layout space.
                UIUtils.setViewVisibility(widget.recordButton, View.GONE);
                return;
            }
            UIUtils.setViewVisibility(widget.recordButton, View.VISIBLE);
        }
    }
}
