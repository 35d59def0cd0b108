/*
 * Holds only a static Robust redirect field and no behaviour.
 */
package com.ss.android.ugc.aweme.live;

import com.meituan.robust.ChangeQuickRedirect;

public final class LiveRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
