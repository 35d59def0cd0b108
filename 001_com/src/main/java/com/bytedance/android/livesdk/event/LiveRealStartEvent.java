package com.bytedance.android.livesdk.event;

/**
 * The server's answer on a trial broadcast becoming a real one: whether the anchor is verified, else
 * the state of the verification ({@code status}) and its kind ({@code type}).
 */
public class LiveRealStartEvent {
    public final boolean verified;
    public final int status;
    public final int type;

    public LiveRealStartEvent(boolean verified, int status, int type) {
        this.verified = verified;
        this.status = status;
        this.type = type;
    }

    public boolean isVerified() {
        return verified;
    }
}
