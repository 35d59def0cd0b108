package com.bytedance.android.livesdk.liveroom;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The room requests' answers as this package's consumers hand them on (room status, a yes/no
 * result, a user's room id); its redirect is the one those consumers check.
 */
public final class RoomResponses {
    public static ChangeQuickRedirect patchRedirect;

    private RoomResponses() {
    }
}
