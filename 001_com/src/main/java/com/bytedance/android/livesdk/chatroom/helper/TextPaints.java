/*
 * Holds one shared, class-loaded Paint for bold white sans-serif text. It also holds a check that
 * decides whether a numbered slot is shown, based on a fixed upper limit plus one exception that
 * depends on AudienceRightsConfig.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.bytedance.android.livesdk.rank.AudienceRightsConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextPaints {
    public static ChangeQuickRedirect quickRedirect;
    public static Paint textPaint;

    static {
        // The Paint is static and mutable. Any caller that changes it changes it for every other
        // user.
        TextPaints.textPaint = new Paint();
        // The color int -1 has every bit set, which is opaque white. Style 1 for Typeface.create
        // is Typeface.BOLD.
        TextPaints.textPaint.setColor(-1);
        TextPaints.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        TextPaints.textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
    }

    /**
     * Returns true for any n up to 8, including zero and negative values. Above 8, only 23 can be
     * visible, and only while new rights are enabled. For example, 5 gives true, 9 gives false,
     * and 23 follows the config.
     */
    public static boolean isSlotVisible(final int n) {
        boolean b2 = true;
        final ChangeQuickRedirect quickRedirect = TextPaints.quickRedirect;
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { n }, null, quickRedirect, true, 22853);
        if (proxy.isSupported) {
            return (boolean)proxy.result;
        }
        if (n > 8) {
            if (n == 23 && AudienceRightsConfig.INSTANCE.isNewRightsEnabled()) {
                return true;
            }
            b2 = false;
        }
        return b2;
    }
}
