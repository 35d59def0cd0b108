/*
 * Declares only a static Robust patch redirect field.
 */
package com.ss.android.ugc.aweme.live.loading;

import com.meituan.robust.ChangeQuickRedirect;

public final class AudioFocusController$1 {
    public static ChangeQuickRedirect patchRedirect;
}
