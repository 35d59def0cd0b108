/*
 * Consumer that, when a Long arrives, kicks the user captured at construction through the audio
 * widget's presenter and drops that user id from the widget's waitingUsers. The emitted Long is
 * not used. Nothing happens if the presenter is null or a patch redirect claims the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UserLeaveConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioWidget widget;
    private final long userId;
    private final String userKey;

    UserLeaveConsumer(LinkInRoomAudioWidget linkInRoomAudioWidget, long j, String str) {
        this.widget = linkInRoomAudioWidget;
        this.userId = j;
        this.userKey = str;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10506).isSupported) {
            LinkInRoomAudioWidget linkInRoomAudioWidget = this.widget;
            long j = this.userId;
            String str = this.userKey;
            Long l = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(j), str, l}, linkInRoomAudioWidget, LinkInRoomAudioWidget.patchRedirect, false, 10605).isSupported && linkInRoomAudioWidget.presenter != null) {
                linkInRoomAudioWidget.presenter.kickUser(j, str);
                // waitingUsers is updated only after kickUser returns, so if kickUser throws, the
                // user stays in waitingUsers.
                linkInRoomAudioWidget.waitingUsers.remove(Long.valueOf(j));
            }
        }
    }
}
