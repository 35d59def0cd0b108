/*
 * Offers one public static redirect slot, which stays null until something assigns it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a hot-patch redirect.
 */
public final class PatchRedirectHolder {

    public static ChangeQuickRedirect patchRedirect;
}
