/*
 * Holds only the patch redirect that ECLottieAnimationView checks before its detach handling.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import com.meituan.robust.ChangeQuickRedirect;

public final class DetachGuard {
    public static ChangeQuickRedirect quickRedirect;
}
