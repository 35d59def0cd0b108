/*
 * On a RecordVisibilityEvent, refreshes the text-message list for the current UI style. It works
 * out whether the data_is_anchor flag is set in the data center, clears each message's cached text
 * when the style is on, and in landscape posts a TextMessageWidget$3 task to the main thread when
 * either style is on.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.utils.style.UiStyleConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class TextMessageAnchorConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final TextMessageWidget widget;

    TextMessageAnchorConsumer(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        // Starts true and is cleared when the data center is null or data_is_anchor is missing or
        // false, so a missing data center counts as not anchor.
        boolean isAnchor = true;
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24386).isSupported) {
            return;
        }
        TextMessageWidget widget = this.widget;
        RecordVisibilityEvent event = (RecordVisibilityEvent) obj;
        if (!PatchProxy.proxy(new Object[]{event}, widget, TextMessageWidget.patchRedirect, false, 24402).isSupported) {
            if (widget.dataCenter == null || !widget.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue()) {
                isAnchor = false;
            }
            // A null messages list skips the clearing.
            if (UiStyleConfig.isStyleEnabled(isAnchor) && widget.messageManager.messages != null) {
                for (BaseTextMessage2 message : widget.messageManager.messages) {
                    message.textCache.text = null;
                    message.displayText = null;
                }
            }
            if (!widget.isScreenPortrait()
                    && (UiStyleConfig.isStyleEnabled(isAnchor) || UiStyleConfig.isAltStyleEnabled(isAnchor))) {
                AndroidSchedulers.mainThread().scheduleDirect(new TextMessageWidget$3(widget));
            }
        }
    }
}
