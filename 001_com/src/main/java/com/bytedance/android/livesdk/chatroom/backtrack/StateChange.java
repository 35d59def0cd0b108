/*
 * Event payload for a service state transition, holding the state left, the state entered and a
 * path. The preview dialog reads only the two states.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.bytedance.android.livesdkapi.depend.live.BacktrackService;

public final class StateChange {
    public BacktrackService.State oldState;
    public BacktrackService.State newState;
    public String path;

    public StateChange(BacktrackService.State oldState, BacktrackService.State newState, String path) {
        this.oldState = oldState;
        this.newState = newState;
        this.path = path;
    }

}
