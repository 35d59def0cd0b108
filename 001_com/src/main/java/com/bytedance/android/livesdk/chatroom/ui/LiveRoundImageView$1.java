/*
 * Holds only the static patch redirect that LiveRoundImageView.onDetachedFromWindow checks.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class LiveRoundImageView$1 {
    public static ChangeQuickRedirect patchRedirect;
}
