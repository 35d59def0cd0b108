/*
 * Shows a short toast of a text, placed by a gravity given per call or fixed at construction. The
 * toast's view is stretched to at least the stored width and height, and the toast is shown
 * through ToastCompat.
 */
package com.bytedance.android.live.uikit.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bytedance.android.live.core.utils.ToastCompat;

/** A toast of the given size (or WRAP_CONTENT, -2) shown where its gravity puts it. */
public class LiveToast {
    private final Context context;
    private final int width;
    private final int height;
    private final int gravity;

    public LiveToast(Context context, int width, int height, int gravity) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.gravity = gravity;
    }

    public void show(String text, int gravity) {
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // A nonzero call gravity wins, then the constructor's, then CENTER; for example,
        // show(text, 0) on a toast built with Gravity.TOP shows at the top.
        toast.setGravity(gravity != 0 ? gravity : (this.gravity != 0 ? this.gravity : Gravity.CENTER), 0, 0);
        View view = toast.getView();
        if (view != null) {
            // Only positive sizes become minimums, so WRAP_CONTENT (-2) or 0 leaves the view at
            // its own size.
            if (width > 0) {
                view.setMinimumWidth(width);
            }
            if (height > 0) {
                view.setMinimumHeight(height);
            }
        }
        ToastCompat.showToast(toast);
    }
}
