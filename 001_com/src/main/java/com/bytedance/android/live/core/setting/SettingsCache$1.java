/*
 * Holds only the shared patch redirect field and has no other members or behavior.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;

public final class SettingsCache$1 {
    public static ChangeQuickRedirect patchRedirect;
}
