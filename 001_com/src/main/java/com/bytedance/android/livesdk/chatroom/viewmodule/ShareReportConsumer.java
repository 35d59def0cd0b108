/*
 * RxJava Consumer for a share-report response. It reads the ShareReportResult payload. When the
 * share raised intimacy and the widget has a room, it builds a share message from the room id, the
 * result's display text and the current user, and inserts it through the message manager held in
 * the widget's data center.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.messaging.MessageFactory;
import com.bytedance.android.livesdk.chatroom.model.ShareReportResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import io.reactivex.functions.Consumer;

public final class ShareReportConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveShareWidget widget;

    ShareReportConsumer(LiveShareWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object it) {
        if (PatchProxy.proxy(new Object[]{it}, this, patchRedirect, false, 23918).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) it;
        if (!PatchProxy.proxy(new Object[]{response}, widget, LiveShareWidget.patchRedirect, false, 23942).isSupported) {
            // The payload is cast without a check, so it must be a ShareReportResult or null.
            ShareReportResult data = (ShareReportResult) response.data;
            // only a share that raised intimacy produces a chat message
            if (!PatchProxy.proxy(new Object[]{data}, widget, LiveShareWidget.patchRedirect, false, 23945).isSupported
                    && data != null
                    && data.getDeltaIntimacy() > 0L && widget.room != null) {
                // The manager is looked up by key "data_message_manager" on every response and may
                // be absent, so nothing is inserted when it is null.
                IMessageManager manager = (IMessageManager) widget.dataCenter.get("data_message_manager");
                if (manager != null) {
                    manager.insertMessage(MessageFactory.createShareMessage(widget.room.getId(),
                            data.getDisplayText(), widget.currentUser), true);
                }
            }
        }
    }
}
