/*
 * Static helpers for compact count text, view backgrounds and short toasts. The resource-id toast
 * overloads resolve the string and forward to the String overloads, which skip null contexts and
 * empty text. The two-argument path lets an ICustomToast context show the text itself, while the
 * duration path skips NoTimedToast contexts. Both paths that build a system toast show it through
 * ToastCompat and hand any exception to Logger.throwException. Most methods first offer the call
 * to PatchProxy and return the proxied result when it is marked supported.
 */
package com.bytedance.android.live.uikit.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bytedance.android.live.core.utils.ToastCompat;
import com.bytedance.android.live.uikit.toast.NoTimedToast;
import com.bytedance.common.util.JellyBeanV16Compat;
import com.bytedance.common.utility.ICustomToast;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String formatCount(long count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, redirect, true, 15801);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The default unit is "万", meaning ten thousand.
        return formatCount(count, "万");
    }

    public static final String formatCount(long count, String unit) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count), unit}, null, redirect, true, 15794);
        if (result.isSupported) {
            return (String) result.result;
        } else if (count <= 10000) {
            return String.valueOf(count);
        } else {
            // The count is divided by 10000 and rounded to one decimal. For example, 12345 gives
            // "1.2" and then "1.2万".
            String format = String.format("%.1f", new Object[]{Double.valueOf((((double) count) * 1.0d) / 10000.0d)});
            // Drop a trailing ".0" before appending the unit
            if ('0' == format.charAt(format.length() - 1)) {
                StringBuilder sb = new StringBuilder();
                sb.append(format.substring(0, format.length() - 2));
                sb.append(unit);
                return sb.toString();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(format);
            sb.append(unit);
            return sb.toString();
        }
    }

    public static void setViewBackground(View view, Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view, drawable}, null, redirect, true, 15800).isSupported) {
            return;
        }
        JellyBeanV16Compat.setViewBackground(view, drawable);
    }

    public static void showToast(Context context, int resId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId)}, null, redirect, true, 15799).isSupported) {
            return;
        } else if (context != null) {
            // The resource is resolved only for a non-null context, so a null context produces no
            // lookup and no toast.
            showToast(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, text}, null, redirect, true, 15798).isSupported) {
            return;
        } else if (context != null && !StringUtils.isEmpty(text)) {
            // An ICustomToast context displays the text itself, and no system toast is built.
            if (context instanceof ICustomToast) {
                ((ICustomToast) context).showCustomToast(text);
                return;
            }
            try {
                // 0 is Toast.LENGTH_SHORT.
                Toast toast = Toast.makeText(context, text, 0);
                if (toast != null) {
                    ToastCompat.showToast(toast);
                }
            } catch (Exception e) {
                // Failures while building or showing the toast go to Logger.throwException instead
                // of propagating out of this method.
                Logger.throwException(e);
            }
        }
    }

    /**
     * NoTimedToast contexts get no toast. Unlike the two-argument form, ICustomToast is not
     * consulted here.
     */
    public static void showToast(Context context, String text, long duration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, text, new Long(duration)}, null, redirect, true, 15802).isSupported) {
            return;
        } else if (context != null && !StringUtils.isEmpty(text) && !(context instanceof NoTimedToast)) {
            try {
                Toast toast = Toast.makeText(context, text, 0);
                if (toast != null) {
                    ToastCompat.showToast(toast);
                }
            } catch (Exception e) {
                Logger.throwException(e);
            }
        }
    }

    public static void showToast(Context context, int resId, long duration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId), new Long(duration)}, null, redirect, true, 15795).isSupported) {
            return;
        } else if (context != null) {
            // Forwards to the three-argument String form, so the NoTimedToast check applies to
            // resource toasts too.
            showToast(context, context.getString(resId), duration);
        }
    }

    /** The two-argument toast under the names some callers give it. */
    public static void displayToast(Context context, String text) {
        showToast(context, text);
    }

    public static void showToastMessage(Context context, String text) {
        // Takes the same two-argument path as displayToast, including the ICustomToast hand-off.
        showToast(context, text);
    }
}
