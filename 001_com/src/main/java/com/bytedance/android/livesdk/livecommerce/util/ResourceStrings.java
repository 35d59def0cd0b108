package com.bytedance.android.livesdk.livecommerce.util;

import android.content.Context;

import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livehostapi.foundation.IHostContext;

/**
 * What the e-commerce views ask of the host they run in: which host app it is (by its app id, as
 * {@code CommerceUtils.isApp*} asks), the look that host gives them (one style a host app: accent
 * for 1128, contrast and the alternate dialog for 1112, subtle for 32, compact for 13; the card
 * indicator for 35), its strings and sizes.
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    private static int appId() {
        IHostContext host = HostServiceProvider.getInstance().hostContext();
        return host != null ? host.appId() : 0;
    }

    public static boolean isDouyin() {
        return appId() == 1128;
    }

    public static boolean isHs() {
        return appId() == 1112;
    }

    public static boolean isXg() {
        return appId() == 32;
    }

    public static boolean isAccentStyle() {
        return isDouyin();
    }

    public static boolean isContrastStyle() {
        return isHs();
    }

    public static boolean isAlternateStyle() {
        return isHs();
    }

    public static boolean isSubtleStyle() {
        return isXg();
    }

    public static boolean isCompactStyle() {
        return appId() == 13;
    }

    public static boolean isCardIndicatorAllowed() {
        return appId() == 35;
    }

    /** The string of {@code resId}, or null for no string (0). */
    public static String getString(Context context, int resId) {
        return resId == 0 || context == null ? null : context.getString(resId);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2Px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
