// Stands in for JellyBeanV16Compat of the common utility library (com.bytedance.common.util), which
// no registry serves.
package com.bytedance.common.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class JellyBeanV16Compat {
    private JellyBeanV16Compat() {
    }

    public static void setViewBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
