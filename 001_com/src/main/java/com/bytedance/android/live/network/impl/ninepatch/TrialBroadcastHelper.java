package com.bytedance.android.live.network.impl.ninepatch;

/**
 * The trial broadcast the server may open for an anchor before a real room: whether it is on, the
 * hint shown for it, and the room id the trial streams to.
 */
public class TrialBroadcastHelper {
    private static final TrialBroadcastHelper INSTANCE = new TrialBroadcastHelper();

    private boolean trialEnabled;
    public String trialHint;
    public long trialRoomId;

    public static TrialBroadcastHelper getInstance() {
        return INSTANCE;
    }

    public boolean isTrialEnabled() {
        return trialEnabled;
    }

    public void setTrialEnabled(boolean enabled) {
        trialEnabled = enabled;
    }
}
