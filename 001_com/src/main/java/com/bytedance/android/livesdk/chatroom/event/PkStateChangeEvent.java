package com.bytedance.android.livesdk.chatroom.event;

/**
 * Put under "cmd_pk_state_change": the PK's new state (0 started, 1 ended) and what goes with it
 * (for example whether the PK goes on).
 */
public class PkStateChangeEvent {
    public final int state;
    public Object data;

    public PkStateChangeEvent(int state) {
        this.state = state;
    }
}
