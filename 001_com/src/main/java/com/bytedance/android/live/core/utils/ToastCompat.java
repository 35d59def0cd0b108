/*
 * Shows a Toast, first passing it to ToastHelper.wrapToastHandler when the device runs exactly API
 * level 25; on every other level the toast is shown unchanged.
 */
package com.bytedance.android.live.core.utils;

import android.os.Build;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.utils.ToastHelper;

public final class ToastCompat {
    public static ChangeQuickRedirect patchRedirect;

    public static void showToast(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, patchRedirect, true, 8147).isSupported) {
            return;
        }
        // API 25 needs the toast wrapped before it is shown
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHelper.wrapToastHandler(toast);
        }
        toast.show();
    }
}
