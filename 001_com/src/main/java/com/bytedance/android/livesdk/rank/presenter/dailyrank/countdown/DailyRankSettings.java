/*
 * Answers on/off questions about the daily rank entrance from live settings values. A per-instance
 * forceShow flag turns both style checks on whatever the settings say. Each method first offers
 * the call to the PatchProxy hook and returns the hook's result when the hook handles it.
 */
package com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DailyRankSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean forceShow;

    public DailyRankSettings(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public static boolean isDailyRankEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37239);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any nonzero setting value enables the daily rank, and 0 disables it.
        return LiveSettingKeys.LIVE_DAILY_RANK.getValue() != 0;
    }

    public final boolean isStyleOneEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37241);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (forceShow) {
            return true;
        }
        // Style one counts as enabled for every setting value except 1, so a value of 3 gives true
        // here.
        return LiveSettingKeys.AUDIENCE_STYLE_DAILY_RANK.getValue() != 1;
    }

    public final boolean isStyleThreeEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37240);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (forceShow) {
            return true;
        }
        // Style three is likewise enabled unless the same setting is exactly 3.
        return LiveSettingKeys.AUDIENCE_STYLE_DAILY_RANK.getValue() != 3;
    }
}
