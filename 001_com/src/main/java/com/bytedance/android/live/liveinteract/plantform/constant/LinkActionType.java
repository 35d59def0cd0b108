package com.bytedance.android.live.liveinteract.plantform.constant;

/** What a viewer does with the audio link: apply for a seat or leave it. */
public final class LinkActionType {
    public static final int APPLY = 1;
    public static final int LEAVE = 2;

    private LinkActionType() {
    }
}
