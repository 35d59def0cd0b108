/*
 * Holds only the patch hook through which onViewCreated fetches the vibrator service.
 */
package com.bytedance.android.livesdk.cnyc;

import com.meituan.robust.ChangeQuickRedirect;

public final class CNYCTreasureDialog$4 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
