/*
 * Both methods return silently on a null context or view or a missing input-method service;
 * showSoftInput only forwards to showKeyboard, and hiding goes by the view's window, not the view
 * itself.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard for a dialog's input view. */
public final class LiveDialogUtils {
    private LiveDialogUtils() {
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The input method serves only the focused view, so focus must come before the show
        // request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard of that window, whichever of its views holds focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
