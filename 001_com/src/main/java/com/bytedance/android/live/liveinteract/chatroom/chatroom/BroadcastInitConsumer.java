/*
 * Consumer that, when an Integer value arrives, initializes the broadcast service and then has the
 * audio widget's presenter answer an invite. It uses the user id, key and reply type captured at
 * construction. The emitted value is cast but not otherwise used. Both steps run only when neither
 * this class's patch redirect nor the callback's redirect claims the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.services.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BroadcastInitConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Callback whose widget and presenter are dereferenced in accept, so both must be non-null by
     * the time a value arrives.
     */
    private final LinkInRoomAudioWidget.PluginLoadCallback callback;
    private final long userId;
    private final String userKey;
    private final int replyType;

    BroadcastInitConsumer(LinkInRoomAudioWidget.PluginLoadCallback pluginLoadCallback, long j, String str, int i) {
        this.callback = pluginLoadCallback;
        this.userId = j;
        this.userKey = str;
        this.replyType = i;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10524).isSupported) {
            LinkInRoomAudioWidget.PluginLoadCallback pluginLoadCallback = this.callback;
            long j = this.userId;
            String str = this.userKey;
            int i = this.replyType;
            Integer num = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(j), str, Integer.valueOf(i), num}, pluginLoadCallback, LinkInRoomAudioWidget.PluginLoadCallback.patchRedirect, false, 10527).isSupported) {
                ServiceManager.getService(IBroadcastService.class).init();
                // replyToInvite is called only after init has returned, so the broadcast service
                // is set up before the reply goes out.
                pluginLoadCallback.widget.presenter.replyToInvite(j, str, i);
            }
        }
    }
}
