package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch slot of the layer's landscape item callbacks (LandscapeHideConsumer's static check). */
final class AbsInteractionFragment$11 {
    public static ChangeQuickRedirect redirect;

    private AbsInteractionFragment$11() {
    }
}
