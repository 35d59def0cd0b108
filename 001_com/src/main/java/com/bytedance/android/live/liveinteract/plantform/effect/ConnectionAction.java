package com.bytedance.android.live.liveinteract.plantform.effect;

/** What a host or manager does to a link-mic guest; the trackers log it by its event value. */
public enum ConnectionAction {
    INVITE("invite"),
    DISCONNECT("disconnect"),
    SILENCE("silence"),
    UNSILENCE("unsilence");

    public final String value;

    ConnectionAction(String value) {
        this.value = value;
    }
}
