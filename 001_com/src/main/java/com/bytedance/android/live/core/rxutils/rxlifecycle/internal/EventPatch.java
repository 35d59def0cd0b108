package com.bytedance.android.live.core.rxutils.rxlifecycle.internal;

import com.meituan.robust.ChangeQuickRedirect;

// Patch redirect for the static helpers used by EqualsPredicate and UntilEventTransformer.
public final class EventPatch {
    /**
     * Static, so one patch covers the helper for every instance.
     */
    public static ChangeQuickRedirect patchRedirect;
}
