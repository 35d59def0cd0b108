/*
 * Guards toasts against WindowManager.BadTokenException by reaching into Toast's private TN object
 * by reflection. It swaps that object's handler for a wrapper that logs and drops the exception.
 * The reflected fields are resolved once in the static block, and wrapToastHandler applies the
 * swap to one toast. showToast, as a UIUtils toast hook, takes this path only on API 25 for
 * contexts that are not ICustomToast.
 */
package com.ss.android.ugc.aweme.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.common.utility.ICustomToast;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;

import java.lang.reflect.Field;

public final class ToastHelper implements UIUtils.ToastHook {
    /**
     * Wraps the toast's original handler: handling is forwarded to it, while dispatch catches the
     * bad-token failure.
     */
    public static final class SafeToastHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        private Handler target;

        public SafeToastHandler(Handler handler) {
            this.target = handler;
        }

        @Override
        public final void dispatchMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 199684).isSupported) {
                return;
            }
            try {
                // Handler.dispatchMessage ends in handleMessage, which forwards to the wrapped
                // target, so a BadTokenException from the target's handling surfaces here and is
                // logged rather than propagated.
                super.dispatchMessage(message);
            } catch (WindowManager.BadTokenException e) {
                ExceptionLogger.log(e);
            }
        }

        @Override
        public final void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 199685).isSupported) {
                return;
            } else {
                this.target.handleMessage(message);
            }
        }
    }

    public static ChangeQuickRedirect patchRedirect;
    // Toast.mTN
    private static Field toastTnField;
    // mHandler inside the TN object
    private static Field tnField;

    static {
        // If either field is missing, the exception is logged and the field stays null;
        // wrapToastHandler then fails inside its own try and only logs, leaving the toast
        // unwrapped.
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            tnField = toastTnField.getType().getDeclaredField("mHandler");
            tnField.setAccessible(true);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Replaces the toast's internal handler with one that swallows BadTokenException.
     */
    public static void wrapToastHandler(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, patchRedirect, true, 199687).isSupported) {
            return;
        }
        try {
            Object obj = toastTnField.get(toast);
            // Reads the current handler from TN and stores a SafeToastHandler around it in the
            // same field.
            tnField.set(obj, new SafeToastHandler((Handler) tnField.get(obj)));
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    @Override
    public final boolean showToast(Context context, int i, CharSequence charSequence, long j, int k) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i), charSequence, new Long(j), Integer.valueOf(k)}, this, patchRedirect, false, 199688);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!(context instanceof ICustomToast)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt != 25) {
                return false;
            }
            // The long duration is narrowed to int for Toast.makeText.
            Toast toast = Toast.makeText(context, charSequence, (int) j);
            wrapToastHandler(toast);
            if (!PatchProxy.proxy(new Object[]{toast}, null, ToastHelperRedirect.patchRedirect, true, 199686).isSupported) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    wrapToastHandler(toast);
                }
                toast.show();
            }
            return true;
        } else {
            return false;
        }
    }
}
