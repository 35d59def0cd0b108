package com.bytedance.android.live.liveinteract.api;

/**
 * Returned by linkCrossRoomWidget; the meaning of each of the three counts is set by the
 * implementer.
 */
public interface LinkCounter {
    int getFirstCount();

    int getSecondCount();

    int getThirdCount();
}
