/*
 * Empty abstract base that holds only the static patch-redirect hook field.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbstractToolbarBase {
    public static ChangeQuickRedirect changeQuickRedirect;
}
