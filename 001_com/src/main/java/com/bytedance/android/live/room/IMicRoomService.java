package com.bytedance.android.live.room;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/** Mic rooms (an official channel's room that anchors take turns in): which rooms are, and their widgets. */
public interface IMicRoomService {
    boolean isMicRoom(Room room);

    boolean isPseudoLiving();

    void setPseudoLiving(boolean pseudo);

    /** Stops (true) or lets (false) the anchor go on in the mic room. */
    void setAnchorDisable(boolean disable);

    /** Whether the room moves on to the next anchor (its slot ends within the alert time). */
    boolean willNext(Room room);

    Class<? extends LiveRecyclableWidget> getMicRoomOfficialInfoWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomAnchorTimeIndicatorWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomControlWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomAnchorWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomEnterOfficialWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomCountDownWidget();
}
