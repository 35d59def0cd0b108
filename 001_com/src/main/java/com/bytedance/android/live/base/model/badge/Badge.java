package com.bytedance.android.live.base.model.badge;

/** The badge that a shared room carries; a room payload without one shows the default badge. */
public class Badge {
    public static Badge defaultOne() {
        return new Badge();
    }
}
