package com.bytedance.android.livesdk.chatroom.event;

/**
 * Posted on the event bus where the viewer's own link state changes (the guest's bar shows or goes):
 * whether the viewer is linked now. The guest widget hands it on to the shared link state.
 */
public class LiveNearbyTVInfo {
    public final boolean linked;

    public LiveNearbyTVInfo(boolean linked) {
        this.linked = linked;
    }
}
