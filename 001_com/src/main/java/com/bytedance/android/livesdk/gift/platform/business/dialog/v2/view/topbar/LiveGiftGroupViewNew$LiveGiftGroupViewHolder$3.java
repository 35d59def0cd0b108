/*
 * Carries only a static patch redirect slot, with no behaviour of its own.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import com.meituan.robust.ChangeQuickRedirect;

public final class LiveGiftGroupViewNew$LiveGiftGroupViewHolder$3 {
    public static ChangeQuickRedirect quickRedirect;
}
