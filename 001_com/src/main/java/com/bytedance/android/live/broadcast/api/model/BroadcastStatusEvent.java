package com.bytedance.android.live.broadcast.api.model;

/**
 * The anchor's broadcast tells the room's layer whether its overlay is to be hidden for now (true) or
 * shown again (false).
 */
public class BroadcastStatusEvent implements BroadcastModel {
    public final boolean hidden;

    public BroadcastStatusEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
