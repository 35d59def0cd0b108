/*
 * Enumerates the extra menu entries, each holding a string resource id for its title that is read
 * through getTitleId. FansGroup is the only constant.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.meituan.robust.ChangeQuickRedirect;

public enum MoreMenuItem {
    FansGroup(2131571586);
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private int titleId;

    MoreMenuItem(int titleId) {
        this.titleId = titleId;
    }

    public final int getTitleId() {
        return this.titleId;
    }
}
