package com.bytedance.android.live.network.impl.ninepatch;

import java.util.HashMap;

/**
 * The anchor's pre-trial: a broadcast tried out before the real room exists. While it runs, the
 * broadcast page keeps the parameters the room will be created with; a successful start creates
 * the room from them and finishes the trial.
 */
public class PreTrialManager {
    private static final PreTrialManager INSTANCE = new PreTrialManager();

    private boolean preTrial;
    private boolean trialActive;
    /** The parameters of the room that the trial's start creates; null when no trial runs. */
    public HashMap<String, String> roomParams;

    public static PreTrialManager getInstance() {
        return INSTANCE;
    }

    /** Begins a trial whose room will be created with {@code params}. */
    public synchronized void startTrial(HashMap<String, String> params) {
        roomParams = params;
        preTrial = true;
        trialActive = true;
    }

    public synchronized boolean isPreTrial() {
        return preTrial;
    }

    public synchronized void setPreTrial(boolean preTrial) {
        this.preTrial = preTrial;
    }

    public synchronized void setTrialActive(boolean trialActive) {
        this.trialActive = trialActive;
    }

    /** Ends the trial: no trial state stays, and its room parameters are dropped. */
    public synchronized void finishTrial() {
        preTrial = false;
        trialActive = false;
        roomParams = null;
    }
}
