package com.bytedance.android.live.liveinteract.api.event.model;

/** Posted on the event bus when the anchor's link changes; type tells how (1: the link state was refreshed). */
public class LinkEvent {
    public final int type;

    public LinkEvent(int type) {
        this.type = type;
    }
}
