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

    /** Whether the anchor's room is a trial broadcast: the name the room's layer gives {@link #isTrialEnabled}. */
    public boolean isTrialBroadcast() {
        return trialEnabled;
    }

    /** The trial's hint under the layer's countdown: {@link #trialHint}. */
    public String getSubText() {
        return trialHint;
    }

    public void setTrialEnabled(boolean enabled) {
        trialEnabled = enabled;
    }
}
