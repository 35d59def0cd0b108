/*
 * A click listener that posts a ChatroomActionEvent with code 39 on the shared EventBus, unless
 * PatchProxy handles the call first. It stores the LiveHotSpotWidget it was built with, but
 * onClick never reads that reference.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livehostapi.business.IHostBusiness.HotSpotListener;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveHotSpotWidget$1 implements HotSpotListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final LiveHotSpotWidget widget;

    LiveHotSpotWidget$1(LiveHotSpotWidget this$0) {
        this.widget = this$0;
    }

    @Override
    public final void onClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23771).isSupported) {
            return;
        }
        EventBus.getInstance().post(new ChatroomActionEvent(39));
    }
}
