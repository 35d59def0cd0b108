package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.viewmodel.PortalViewModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/**
 * The room's portal where the short-term icon bar shows it (setting sti_framework_portal): this
 * widget only opens the portal's state for the room, the {@link PortalViewModel} of the room
 * context's portalViewModel that the bar's portal module follows; it has no view of its own.
 */
public class PortalOpenOnlyWidget extends LiveRecyclableWidget {
    protected PortalViewModel viewModel;

    @Override
    public void onLoad(Object... args) {
        Room room = dataCenter.get("data_room", null);
        RoomContext roomContext = RoomContext.Companion.getOrCreate(dataCenter, room != null ? room.getId() : 0L);
        roomContext.getPortalViewModel().tryInitialize(new PortalViewModel());
        viewModel = (PortalViewModel) roomContext.getPortalViewModel().getValue();
    }
}
