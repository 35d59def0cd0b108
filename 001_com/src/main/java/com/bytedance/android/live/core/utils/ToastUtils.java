/*
 * Shows toast messages, preferring the host application's IHostApp service from ServiceManager and
 * falling back to a platform Toast shown through ToastCompat. Calls that take a Context end in
 * showToastInternal, which uses the host's systemToast. Calls without a Context use the
 * application context from ResourceUtils and end in showHostCenterToast, which uses the host's
 * centerToast or a centered Toast. Resource-id overloads resolve the string before either path. A
 * null context or empty text at the final step makes the call do nothing.
 */
package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToastUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The duration is passed on unchanged, so on the fallback path 0 and 1 are Toast's short and
     * long lengths.
     */
    private static void showToastInternal(Context context, String str, int i) {
        if (PatchProxy.proxy(new Object[]{context, str, Integer.valueOf(i)}, null, patchRedirect, true, 8150).isSupported || context == null || TextUtils.isEmpty(str)) {
            return;
        }
        if (ServiceManager.getService(IHostApp.class) != null) {
            ServiceManager.getService(IHostApp.class).systemToast(context, str, i);
        } else {
            ToastCompat.showToast(Toast.makeText(context, str, i));
        }
    }

    public static void showToast(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, 8151).isSupported) {
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        showToastInternal(context, str, 0);
    }

    public static void showToast(Context context, int i) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(i)}, null, patchRedirect, true, 8155).isSupported) {
            return;
        }
        showToast(context, i, 0);
    }

    public static void showToast(Context context, int resId, int duration) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId), Integer.valueOf(duration)}, null, patchRedirect, true, 8149).isSupported) {
            return;
        }
        // A null context is replaced by the application context before the string resource is
        // resolved.
        if (context == null) {
            context = ResourceUtils.getAppContext();
        }
        showToastInternal(context, context.getString(resId), duration);
    }

    public static void showToast(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, patchRedirect, true, 8152).isSupported) {
            return;
        }
        // Without a context this takes the centered host path, not showToastInternal, so the toast
        // can look different from the Context overloads.
        showHostCenterToast(str, 0);
    }

    /** showToast by its other name. */
    public static void show(int i) {
        showToast(i);
    }

    public static void show(String str) {
        showToast(str);
    }

    public static void showToast(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, patchRedirect, true, 8159).isSupported) {
            return;
        }
        showToast(i, 0);
    }

    public static void showToast(int resId, int duration) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId), Integer.valueOf(duration)}, null, patchRedirect, true, 8160).isSupported) {
            return;
        }
        Context appContext = ResourceUtils.getAppContext();
        // Without an application context no string can be resolved, so the call is dropped
        // silently.
        if (appContext == null) {
            return;
        }
        showHostCenterToast(appContext.getString(resId), duration);
    }

    public static void showCenterToast(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, 17}, null, patchRedirect, true, 8148).isSupported) {
            return;
        }
        Context appContext = ResourceUtils.getAppContext();
        if (appContext == null || TextUtils.isEmpty(str)) {
            return;
        }
        Toast makeText = Toast.makeText(appContext, str, 0);
        if (makeText == null) {
            return;
        }
        // Gravity 17 with zero offsets places the toast. No host service is consulted here, unlike
        // in showHostCenterToast.
        makeText.setGravity(17, 0, 0);
        ToastCompat.showToast(makeText);
    }

    public static void showHostCenterToast(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, Integer.valueOf(i)}, null, patchRedirect, true, 8153).isSupported) {
            return;
        }
        Context appContext = ResourceUtils.getAppContext();
        if (appContext == null || TextUtils.isEmpty(str)) {
            return;
        }
        // When the host service is registered it draws the toast itself, so the gravity set below
        // applies only to the platform fallback.
        if (ServiceManager.getService(IHostApp.class) != null) {
            ServiceManager.getService(IHostApp.class).centerToast(appContext, str, i);
            return;
        }
        Toast makeText = Toast.makeText(appContext, str, i);
        makeText.setGravity(17, 0, 0);
        ToastCompat.showToast(makeText);
    }
}
