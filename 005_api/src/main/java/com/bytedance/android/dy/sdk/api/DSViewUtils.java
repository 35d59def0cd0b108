/*
 * Sets the visibility of the view with the given id under root, and does nothing when root is null
 * or holds no such view.
 */
package com.bytedance.android.dy.sdk.api;

import android.view.View;

@DSApiVersion(311)
public class DSViewUtils {
    @DSApiVersion(311)
    public static void setVisibility(View root, int targetId, int visibility) {
        if (root == null) {
            return;
        }
        View targetView = root.findViewById(targetId);
        if (targetView == null) {
            return;
        }
        targetView.setVisibility(visibility);
    }
}
