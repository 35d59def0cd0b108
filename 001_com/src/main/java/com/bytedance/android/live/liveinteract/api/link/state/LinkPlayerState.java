package com.bytedance.android.live.liveinteract.api.link.state;

import com.bytedance.android.livesdk.observable.ObservableValue;

/**
 * The viewer's own link state, shared by the link-mic screens: 0 not linked, 1 applying or being
 * invited, 2 linked; 0 from the start, so a viewer who never linked is not linked. model is the
 * link mode (audio or video).
 * Observers get each change.
 */
public final class LinkPlayerState extends ObservableValue<Integer> {
    private static final LinkPlayerState INSTANCE = new LinkPlayerState();

    public int model;

    private LinkPlayerState() {
        value = 0;
    }

    public static LinkPlayerState inst() {
        return INSTANCE;
    }

    public Integer getLinkState() {
        return value;
    }

    public Integer getData() {
        return value;
    }
}
