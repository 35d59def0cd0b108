/*
 * Counts gift, digg, chat and member messages whose sender is the anchor, and reports each new
 * total to the registered CountListeners. The constructor subscribes this object to those four
 * types on the shared message manager. onMessage returns early when isEnabled is false, otherwise
 * it picks the counter by message type. notifyCount passes the new value to each listener.
 * anchorId should be set before messages arrive, because it starts at 0 and only senders with that
 * ID are counted.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.message.model.BarrageMessage;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.message.model.UserMessage;
import com.bytedance.android.livesdk.utils.MessageManagerHolder;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.HashSet;
import java.util.Set;

public final class UserMessageCounter implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nothing in this class assigns this value, so callers write the public field directly.
     */
    public long anchorId;
    /**
     * Because this is a HashSet, adding the same listener twice still gives one callback per
     * change. No methods here add or remove listeners, so callers use the set directly.
     */
    public final Set<CountListener> listeners = new HashSet<>();
    /**
     * The counters only grow, because nothing here resets them.
     */
    public long chatCount;
    public long diggCount;
    public long giftCount;

    private boolean isAnchor(long j) {
        return j == this.anchorId;
    }

    public long memberCount;

    // Looks up the host's debug config, but always reports counting as disabled.
    public static boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18431);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TTLiveSDKContext.getHostService() != null && TTLiveSDKContext.getHostService().config() != null
                && TTLiveSDKContext.getHostService().config().getDebugConfig() != null) {
            TTLiveSDKContext.getHostService().config().getDebugConfig();
        }
        return false;
    }

    public void notifyCount(MessageType messageType, long j) {
        if (PatchProxy.proxy(new Object[]{messageType, new Long(j)}, this, changeQuickRedirect, false, 18436).isSupported) {
            return;
        }
        // Listeners are called synchronously on the thread that delivered the message, in the
        // set's unspecified order. Changing the set from inside a callback would throw
        // ConcurrentModificationException.
        for (CountListener onCountChanged : this.listeners) {
            onCountChanged.onCountChanged(messageType, j);
        }
    }

    @Override
    public final void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 18434).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        // Each branch casts to the model class for its type. The MEMBER sender comes from fromUser,
        // the others from user.
        if (((BaseMessage) iMessage).getMessageType() == MessageType.GIFT) {
            if (isAnchor(((GiftMessage3) iMessage).user.getId())) {
                // For example, with anchorId 42, a third gift from user 42 raises giftCount from 2
                // to 3 and the listeners receive (GIFT, 3). A gift from user 7 changes nothing.
                this.giftCount++;
                notifyCount(MessageType.GIFT, this.giftCount);
            }
        } else if (((BaseMessage) iMessage).getMessageType() == MessageType.DIGG) {
            User user = ((UserMessage) iMessage).user;
            if (user != null && isAnchor(user.getId())) {
                this.diggCount++;
                notifyCount(MessageType.DIGG, this.diggCount);
            }
        } else if (((BaseMessage) iMessage).getMessageType() == MessageType.CHAT) {
            if (isAnchor(((BarrageMessage) iMessage).user.getId())) {
                this.chatCount++;
                notifyCount(MessageType.CHAT, this.chatCount);
            }
        } else if (((BaseMessage) iMessage).getMessageType() == MessageType.MEMBER) {
            User user2 = ((FanClubMessage) iMessage).fromUser;
            if (user2 != null && isAnchor(user2.getId())) {
                this.memberCount++;
                notifyCount(MessageType.MEMBER, this.memberCount);
            }
        }
    }

    /**
     * One object is registered for all four types, so a single onMessage handles them all and
     * dispatches on getMessageType.
     */
    public UserMessageCounter() {
        IMessageManager manager = MessageManagerHolder.getMessageManager();
        manager.addMessageListener(MessageType.GIFT.getIntType(), this);
        manager.addMessageListener(MessageType.CHAT.getIntType(), this);
        manager.addMessageListener(MessageType.DIGG.getIntType(), this);
        manager.addMessageListener(MessageType.MEMBER.getIntType(), this);
    }

    public interface CountListener {
        void onCountChanged(MessageType messageType, long count);
    }
}
