/*
 * Holds a public static Robust patch redirect field and declares nothing else.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.loader;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class PatchHolder {
    public static ChangeQuickRedirect redirect;
}
