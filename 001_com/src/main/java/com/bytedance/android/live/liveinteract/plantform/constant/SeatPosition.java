package com.bytedance.android.live.liveinteract.plantform.constant;

/** Where a guest left the seat from: the seat itself, the bottom bar, or elsewhere. */
public final class SeatPosition {
    public static final int DEFAULT = 0;
    public static final int SEAT = 1;
    public static final int BOTTOM = 2;

    private SeatPosition() {
    }
}
