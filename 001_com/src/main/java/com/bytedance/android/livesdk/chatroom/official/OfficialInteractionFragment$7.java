package com.bytedance.android.livesdk.chatroom.official;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch slot of the official layer's landscape item callbacks (LandscapeHideConsumer's static check). */
final class OfficialInteractionFragment$7 {
    public static ChangeQuickRedirect changeRedirect;

    private OfficialInteractionFragment$7() {
    }
}
