/*
 * Hides the soft keyboard for the view that currently has focus in an Activity, getting the input
 * method service through ActivityClipboardProvider.
 */
package com.ss.android.ugc.aweme.shortvideo.edit;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.PatchProxy;

public final class KeyboardUtils {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager;
        if (!PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 175004).isSupported) {
            // A null activity, no focused view or a null service turns the call into a silent
            // no-op; the flag 0 passes no extra hide options.
            if (activity != null && activity.getCurrentFocus() != null && (inputMethodManager = (InputMethodManager) ActivityClipboardProvider.getSystemServiceChecked(activity, "input_method")) != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
