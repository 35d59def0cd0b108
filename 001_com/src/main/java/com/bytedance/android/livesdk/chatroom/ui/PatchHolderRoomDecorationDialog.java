package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the hot-patch redirect for the dismiss step of {@link RoomDecorationDialog}.
 */
public final class PatchHolderRoomDecorationDialog {

    /**
     * Passed with a null target in the dismiss step, so it is static.
     */
    public static ChangeQuickRedirect patchRedirect;
}
