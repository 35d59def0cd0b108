package com.bytedance.android.live.liveinteract.plantform.constants;

/** Where a link action was started from: the guest's seat or the bottom bar. */
public final class LinkEntrance {
    public static final int SEAT = 1;
    public static final int BOTTOM = 2;

    private LinkEntrance() {
    }
}
