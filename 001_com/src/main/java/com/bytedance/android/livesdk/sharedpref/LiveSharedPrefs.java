package com.bytedance.android.livesdk.sharedpref;

import com.bytedance.android.livesdk.ad.CachedValue;

/** Flags the live room keeps in the app's preferences: each toolbar popup shows once, until it is set false. */
public final class LiveSharedPrefs {
    private LiveSharedPrefs() {
    }

    public static final CachedValue<Boolean> SHOW_TIP_POPUP = new CachedValue<>("live_show_tip_popup", true);
    public static final CachedValue<Boolean> SHOW_GUIDE_POPUP = new CachedValue<>("live_show_guide_popup", true);
    public static final CachedValue<Boolean> SHOW_BONUS_POPUP = new CachedValue<>("live_show_bonus_popup", true);
}
