package com.bytedance.android.livesdk.chatroom.event;

/**
 * Put under "cmd_interact_state_change" to move the room's link-mic along. type says what happened
 * (for example 1 start linking, 3 link started, 5 leave the link, 6 fetch a guest's contributor
 * rank); value carries what the type needs (the guest's id for 6, the link state to return to for
 * 5); fromType is where a leave was started from (LinkEntrance); subType is the link state a leave
 * was asked in.
 */
public class InteractStateChangeEvent {
    public final int type;
    public Object value;
    public int fromType;
    public int subType;

    public InteractStateChangeEvent(int type) {
        this.type = type;
    }

    public int getState() {
        return type;
    }
}
