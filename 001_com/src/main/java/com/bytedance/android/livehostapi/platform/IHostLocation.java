package com.bytedance.android.livehostapi.platform;

/** The host's place of the viewer, which the nearby drawer's pages are asked for. */
public interface IHostLocation {
    /** The code of the city the viewer is in (the host's nearby city). */
    String getNearbyCityCode();
}
