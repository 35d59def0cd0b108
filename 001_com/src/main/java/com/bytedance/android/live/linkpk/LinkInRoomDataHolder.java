package com.bytedance.android.live.linkpk;

/**
 * The in-room link of this device's user (a viewer linked with the anchor): whether it is open
 * (value), the RTC app it runs on and its link id, as the link-mic logs report them.
 */
public final class LinkInRoomDataHolder {
    private static final LinkInRoomDataHolder INSTANCE = new LinkInRoomDataHolder();

    public boolean value;
    public String appId;
    public String linkMicId;

    private LinkInRoomDataHolder() {
    }

    public static LinkInRoomDataHolder inst() {
        return INSTANCE;
    }

    /** The link has ended: closed, with no app or id. */
    public void reset() {
        value = false;
        appId = null;
        linkMicId = null;
    }
}
