package com.bytedance.android.live.liveinteract.plantform.model;

/** The talk message an admin sends about a video talk guest. */
public final class TalkAction {
    public static final String DEFAULT = "default";
    public static final String KICK_OUT = "kick_out";

    private TalkAction() {
    }
}
