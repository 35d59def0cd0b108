package com.bytedance.android.livesdk.event;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * An anchor's step toward going live, on the event bus: the broadcast page starts the room once one
 * succeeds. A verification step (type 3) counts only once it is passed (status 1).
 */
public class BroadcastEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The anchor asked to start the room. */
    public static final int TYPE_START = 1;
    /** The anchor's identity check ended; status 1 is passed. */
    public static final int TYPE_VERIFY = 3;

    public final int type;
    public final int status;
    private final boolean success;

    public BroadcastEvent(int type, boolean success, int status) {
        this.type = type;
        this.success = success;
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }
}
