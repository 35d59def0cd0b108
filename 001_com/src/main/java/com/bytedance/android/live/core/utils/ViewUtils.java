/*
 * Finds the Activity behind a Context and measures a view's on-screen bounds, clipped to the
 * screen size reported by ResourceUtils.
 */
package com.bytedance.android.live.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ViewUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static Activity getActivity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 8200);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        if (context == null) {
            return null;
        }
        // An Activity is itself a ContextWrapper, so the check sits inside the loop. Unwrapping
        // stops at the first base context that is not a wrapper, and the result is then null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Rect getViewRect(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 8201);
        if (proxy.isSupported) {
            return (Rect) proxy.result;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        Rect rect = new Rect();
        // Each edge is clamped to the screen. For example, a view at x -20 with width 100 on a
        // 1080-wide screen gives left 0 and right 80.
        rect.left = Math.max(0, iArr[0]);
        rect.top = Math.max(0, iArr[1]);
        rect.right = Math.min(ResourceUtils.getScreenWidth(), iArr[0] + view.getWidth());
        rect.bottom = Math.min(ResourceUtils.getScreenHeight(), iArr[1] + view.getHeight());
        return rect;
    }
}
