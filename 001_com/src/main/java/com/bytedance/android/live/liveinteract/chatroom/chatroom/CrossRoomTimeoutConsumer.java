/*
 * Consumer fired with a Long, which it ignores, that resets the shared cross-room data. The reset
 * happens only if the channel id captured at construction still equals the holder's current
 * channel id and the widget's flags do not include flag value 4. A value emitted for an earlier
 * channel therefore leaves a newer channel's state alone.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CrossRoomTimeoutConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkControlWidget widget;
    private final long channelId;

    CrossRoomTimeoutConsumer(LinkControlWidget linkControlWidget, long j) {
        this.widget = linkControlWidget;
        this.channelId = j;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10345).isSupported) {
            LinkControlWidget linkControlWidget = this.widget;
            long j = this.channelId;
            Long l = (Long) obj;
            // The comparison reads the shared holder at emission time, not at construction, so a
            // channel change in between makes this a no-op.
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(j), l}, linkControlWidget, LinkControlWidget.patchRedirect, false, 10398).isSupported && j == LinkCrossRoomDataHolder.shared().channelId && !BitFlags.hasAllFlags(linkControlWidget.flags, 4)) {
                LinkCrossRoomDataHolder.shared().reset();
            }
        }
    }
}
