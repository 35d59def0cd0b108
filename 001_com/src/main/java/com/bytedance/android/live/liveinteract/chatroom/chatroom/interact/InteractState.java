package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

/**
 * Put under "cmd_inroompk_state_change" to move the in-room battle: 0 the battle panel resets,
 * 1 join the battle channel, 2 leave the battle.
 */
public class InteractState {
    public final int state;

    public InteractState(int state) {
        this.state = state;
    }
}
