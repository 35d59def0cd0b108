/*
 * Reads typed e-commerce settings by key from a BattleScorePair. getConfigValue returns a
 * caller-supplied default when the pair is null or the key has no value. The feature checks
 * combine these settings with ResourceStrings style checks to decide whether a UI variant is on.
 */
package com.bytedance.android.livesdk.livecommerce.util;

import android.text.TextUtils;

import com.bytedance.android.livesdk.config.PromotionUrls;
import com.bytedance.android.livesdkapi.model.config.BattleScorePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EcomConfigHelper {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The cast to T is unchecked. A stored value of another type only fails where the caller uses
     * it, for example with a ClassCastException when unboxing to boolean.
     */
    public static <T> T getConfigValue(BattleScorePair battleScorePair, String str, T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{battleScorePair, str, t}, null, quickRedirect, true, 34207);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        Object value = battleScorePair != null ? battleScorePair.getValue(str) : null;
        return value != null ? (T) value : t;
    }

    public static boolean isCardIndicatorStyle(BattleScorePair battleScorePair) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{battleScorePair}, null, quickRedirect, true, 34202);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Compact style alone gives true. Otherwise the check needs accent style or the
        // card-indicator allowance, and also needs "live_ecom_indicator_style" to equal "card".
        // For example, accent style with the setting "list" gives false, and so does a missing
        // setting, which defaults to "".
        return ResourceStrings.isCompactStyle() || ((ResourceStrings.isAccentStyle() || ResourceStrings.isCardIndicatorAllowed()) && battleScorePair != null && TextUtils.equals((String) getConfigValue(battleScorePair, "live_ecom_indicator_style", ""), "card"));
    }

    public static boolean isNewShoppingCartIconEnabled(BattleScorePair battleScorePair) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{battleScorePair}, null, quickRedirect, true, 34206);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Both compact style and the setting must hold. A null pair or a missing key gives false.
        return ResourceStrings.isCompactStyle() && battleScorePair != null && getConfigValue(battleScorePair, "live_new_shopping_cart_icon", false).booleanValue();
    }

    public static PromotionUrls getPickingPromotionUrl(BattleScorePair battleScorePair) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{battleScorePair}, null, quickRedirect, true, 34209);
        // A null pair or a missing key gives a new empty PromotionUrls, so when the redirect does
        // not handle the call the result is not null.
        return proxy.isSupported ? (PromotionUrls) proxy.result : getConfigValue(battleScorePair, "live_picking_promotion_url", new PromotionUrls());
    }

    public static boolean isCartShowLogicEnabled(BattleScorePair battleScorePair) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{battleScorePair}, null, quickRedirect, true, 34210);
        // Unlike the checks above, this one has no style condition, and it defaults to false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getConfigValue(battleScorePair, "ec_cart_show_logic", false).booleanValue();
    }
}
