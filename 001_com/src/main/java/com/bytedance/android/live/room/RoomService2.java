package com.bytedance.android.live.room;

import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.subjects.Subject;

/**
 * The room service: the room being watched or broadcast, the links that room pages open, and the
 * changes that they tell each other. {@code livesdk.module.RoomService} is the one the SDK registers.
 */
public interface RoomService2 {
    Room getCurrentRoom();

    void setCurrentRoom(Room room);

    /** Opens the links (schemas and URLs) that room pages hand on. */
    ILiveActionHandler actionHandler();

    /** Tells who listens that the viewer followed (true) or unfollowed (false) the anchor. */
    Subject<Boolean> onFollowStatusChange();

    /** The short-term icon column of the room whose widgets share this data center, null when it has none. */
    default com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController getShortTermIndicatorManager(com.bytedance.ies.sdk.widgets.DataCenter dataCenter) {
        com.bytedance.android.livesdk.chatroom.RoomContext context = com.bytedance.android.livesdk.chatroom.RoomContext.Companion.getOrCreate(dataCenter, 0L);
        return context == null ? null : context.getShortTermIndicatorManager().getValue();
    }

    /** A room message that the SDK inserts itself into the room's chat, carrying a push's text. */
    default com.ss.ugc.live.sdk.message.data.IMessage getRoomPushMessage(long roomId, com.bytedance.android.live.base.model.ImageModel icon, String schema,
            int duration, String content, String textColor, String textSize, String extra) {
        com.bytedance.android.livesdk.message.model.RoomMessageBody message = new com.bytedance.android.livesdk.message.model.RoomMessageBody();
        message.type = com.bytedance.android.livesdkapi.depend.message.MessageType.ROOM;
        message.baseMessage = com.bytedance.android.livesdkapi.message.MessageDataFactory.create(roomId, false);
        message.content = content;
        return message;
    }

    /** Shares a room through the host's share panel (the host's {@code IHostShare}; with none, nothing is shared). */
    default com.bytedance.android.livesdk.share.ShareModule share() {
        return new com.bytedance.android.livesdk.share.ShareModuleImpl(
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livehostapi.business.IHostShare.class));
    }

    /** An animated toolbar button's controller: its image plays firstDelaySeconds after it starts, then every intervalSeconds. */
    default com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarComponent getAnimatedButtonController(long firstDelaySeconds, long intervalSeconds) {
        return new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.CyclicAnimationToolbarItem(firstDelaySeconds, intervalSeconds);
    }

    /** The room's list requests; the one the room module registered, null when none is. */
    default RoomManager roomManager() {
        return com.bytedance.android.live.service.ServiceManager.getService(RoomManager.class);
    }

    /** Whether the room's drawer opens: not while this viewer talks in another's room (as {@code LiveDrawerHelper.show} refuses it). */
    default boolean isDrawerEnable(com.bytedance.ies.sdk.widgets.DataCenter dataCenter) {
        return !(com.bytedance.android.livesdk.floatview.FloatWindowGuide.INSTANCE.isNotOwnerRoom()
                && com.bytedance.android.live.liveinteract.api.stats.session.SessionStats.getInstance().value == 2);
    }

    /** The room widgets that other layers of the room load by name: a new one of each ("entrance_widget": the drawer's entrance, "hotspot_widget": the trending topic). */
    default java.util.Map<String, com.bytedance.ies.sdk.widgets.Widget> getWidgetPool() {
        java.util.Map<String, com.bytedance.ies.sdk.widgets.Widget> pool = new java.util.HashMap<>();
        pool.put("entrance_widget", new com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.LiveDrawerEntranceWidget());
        pool.put("hotspot_widget", new com.bytedance.android.livesdk.chatroom.viewmodule.LiveHotSpotWidget());
        return pool;
    }
}
