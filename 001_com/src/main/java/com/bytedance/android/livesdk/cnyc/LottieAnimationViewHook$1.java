/*
 * Holds only the patch hook checked first in LottieAnimationViewHook.onDetachedFromWindow.
 */
package com.bytedance.android.livesdk.cnyc;

import com.meituan.robust.ChangeQuickRedirect;

public final class LottieAnimationViewHook$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
