package com.bytedance.android.live.base.model.badge;

/**
 * The badge that a shared room carries; a room payload without one shows the default badge. It holds
 * the room's promotion (Dou+) entry, the link that the share panel's promotion item opens.
 */
public class Badge {
    public String douPlusEntry;

    public static Badge defaultOne() {
        return new Badge();
    }
}
