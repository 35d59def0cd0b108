package com.bytedance.android.live.liveinteract.plantform;

/** Where a viewer's link with the anchor stands. */
public enum LinkState {
    NONE,
    APPLYING,
    LINKING,
    LINKED
}
