package com.bytedance.android.livesdkapi.ad;

/** The ad service of a room that an ad brought the viewer to: its event log. */
public interface IAdService {
    void sendAdLog(boolean isAd, String tag, String label, long roomId);
}
