/*
 * Singleton Comparator that orders ToolbarItem.GameIcon entries by their order field, ascending.
 * Smaller order values sort first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public final class ToolbarEntryComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Comparator instance = new ToolbarEntryComparator();

    private ToolbarEntryComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, other}, this, changeQuickRedirect, false, 25196);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The casts throw ClassCastException for anything but GameIcon. Comparing rather than
        // subtracting keeps large values from overflowing. Example: orders 2 and 5 give -1. Equal
        // orders give 0, so a stable sort such as Collections.sort keeps their existing order.
        ToolbarItem.GameIcon gameIcon = (ToolbarItem.GameIcon) obj;
        ToolbarItem.GameIcon otherIcon = (ToolbarItem.GameIcon) other;
        if (gameIcon.order < otherIcon.order) {
            return -1;
        }
        if (gameIcon.order > otherIcon.order) {
            return 1;
        }
        return 0;
    }
}
