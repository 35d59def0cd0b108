/*
 * Holds only the static patch redirect field that LoadingDialog's dismiss path checks.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * for robust
 *
 */
public final class LoadingDialog$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
