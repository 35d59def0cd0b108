package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;

// Patch redirect used by the toast show path in ToastHelper.
public final class ToastHelperRedirect {
    /**
     * Kept apart from ToastHelper.patchRedirect, so the show step can be redirected separately
     * from showToast.
     */
    public static ChangeQuickRedirect patchRedirect;
}
