package com.bytedance.android.livesdk.module;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The room service that the SDK registers (LiveService$$livesdk): it keeps the current room, opens
 * links through the registered action handler and tells of follow changes. Room widgets and link-mic pages also look it up as IRoomService and
 * live.room.RoomService, so the first one built registers itself under those names too.
 */
public class RoomService implements IRoomService, com.bytedance.android.live.room.RoomService,
        com.bytedance.android.livesdkapi.depend.live.LiveRoomServiceKey {
    private final Subject<Boolean> followStatus = PublishSubject.<Boolean>create().toSerialized();
    private volatile Room currentRoom;
    /** When (ms) and from where the user last started entering a room. */
    public volatile long enterStartTime;
    public volatile String enterSource;
    /** The viewer's own link state as last told (LinkPlayerState: 0 not linked, 1 applying, 2 linked). */
    private volatile Integer linkState;
    /** Held here: LinkPlayerState keeps its observers only by weak reference. */
    private final RoomServiceConsumer linkStateObserver = new RoomServiceConsumer(this);

    public RoomService() {
        com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState.inst().addObserver(linkStateObserver);
        if (ServiceManager.getService(IRoomService.class) == null) {
            ServiceManager.registerService(IRoomService.class, this);
            ServiceManager.registerService(com.bytedance.android.live.room.RoomService.class, this);
        }
    }

    @Override
    public Room getCurrentRoom() {
        return currentRoom;
    }

    @Override
    public void setCurrentRoom(Room room) {
        currentRoom = room;
    }

    @Override
    public ILiveActionHandler actionHandler() {
        return ServiceManager.getService(ILiveActionHandler.class);
    }

    @Override
    public Subject<Boolean> onFollowStatusChange() {
        return followStatus;
    }

    @Override
    public void recordEnterStart(String source) {
        enterSource = source;
        enterStartTime = System.currentTimeMillis();
    }

    /** Each change of the viewer's link state (LinkPlayerState), through RoomServiceConsumer. */
    void _lambda$new$0$RoomService(Integer state) {
        linkState = state;
    }

    /** Whether the viewer is linked with the anchor now (link state 2). */
    public boolean isLinking() {
        Integer state = linkState;
        return state != null && state == 2;
    }
}
