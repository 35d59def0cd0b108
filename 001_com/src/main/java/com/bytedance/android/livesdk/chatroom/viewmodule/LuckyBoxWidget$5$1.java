package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The patch slot of the lucky box notice's end ({@link LuckyBoxNoticeHideRunnable}: its views go once
 * the notice has shown for {@link LuckyBoxWidget#NOTICE_MILLIS}).
 */
public final class LuckyBoxWidget$5$1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LuckyBoxWidget$5$1() {
    }
}
