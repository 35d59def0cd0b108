/*
 * Connects a RoomMessageView to the live message manager: bindView stores the view and registers
 * this listener for a fixed set of room message types, onMessage forwards each delivered message
 * to the view as a BaseMessage, and unbindView removes the listener and clears the view. The view
 * field is the shared state; onMessage checks it for null, so messages arriving after unbindView
 * are ignored. bindView should be called before messages are expected and paired with unbindView
 * when the view goes away.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.chatroom.view.RoomMessageView;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.utils.MessageManagerHolder;
import com.bytedance.android.livesdkapi.config.LiveSdkConfig;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

public final class RoomMessageListener implements OnMessageListener {
    public static ChangeQuickRedirect quickRedirect;
    private RoomMessageView view;

    public final void bindView(RoomMessageView messageView) {
        if (!PatchProxy.proxy(new Object[]{messageView}, this, quickRedirect, false, 20406).isSupported) {
            this.view = messageView;
            IMessageManager manager = MessageManagerHolder.getMessageManager();
            // If no message manager exists yet, the view is still stored but this call subscribes
            // to no message types.
            if (manager != null) {
                manager.addMessageListener(MessageType.MEMBER.getIntType(), this);
                // Room notify messages are subscribed only when LiveSdkConfig.hideRoomNotify is
                // false.
                if (!LiveSdkConfig.hideRoomNotify) {
                    manager.addMessageListener(MessageType.ROOM_NOTIFY.getIntType(), this);
                }
                manager.addMessageListener(MessageType.REMIND.getIntType(), this);
                manager.addMessageListener(MessageType.COMMON_TOAST.getIntType(), this);
                manager.addMessageListener(MessageType.FOLLOW_GUIDE.getIntType(), this);
                manager.addMessageListener(MessageType.GUIDE_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.COMMON_GUIDE.getIntType(), this);
                manager.addMessageListener(MessageType.AUTO_COVER_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.DOU_PLUS_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.ROOM_CHALLENGE_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.ROOM_HOTSPOT_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.LIVE_ECOM_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.CEREMONY_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.ROOM_AUTH_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.AUTH_NOTIFY_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.COVER_MESSAGE.getIntType(), this);
                manager.addMessageListener(MessageType.ROOM.getIntType(), this);
                manager.addMessageListener(MessageType.USER_SEQ.getIntType(), this);
                manager.addMessageListener(MessageType.STREAM_CONTROL_MESSAGE.getIntType(), this);
            }
        }
    }

    public final void unbindView() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20408).isSupported) {
            // The manager is fetched again here rather than kept from bindView.
            if (MessageManagerHolder.getMessageManager() != null) {
                MessageManagerHolder.getMessageManager().removeMessageListener(this);
            }
            // Clearing the view after unregistering turns any late onMessage call into a no-op
            // through its null check.
            this.view = null;
        }
    }

    public final void onMessage(IMessage iMessage) {
        if (!PatchProxy.proxy(new Object[]{iMessage}, this, quickRedirect, false, 20407).isSupported && this.view != null) {
            // The cast expects every registered type to deliver a BaseMessage.
            this.view.handleMessage((BaseMessage) iMessage);
        }
    }
}
