package com.bytedance.android.livesdk.chatroom.helper;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch slot of the helper that opens fixed web pages ({@link WebPageOpenClickListener}). */
public final class WebPageHelper {
    public static ChangeQuickRedirect redirect;

    private WebPageHelper() {
    }
}
