/*
 * Adapts a Gift model to the list-item contract, with most getters returning the matching Gift
 * field directly. The combo, paid and link checks use the gift's type code, its combo duration and
 * two id lists from LivePluginProperties. The public constructor uses type 1, and the
 * package-private one lets subclasses choose another type.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftItem extends BaseGiftItem<Gift> {
    /**
     * This field is static for the class and read by the patched methods below. When PatchProxy
     * reports a call as supported, its result replaces the normal answer.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Package-private, so only code in this package can set a type other than 1; SpecialGiftItem
     * uses it with 5.
     */
    GiftItem(int type, Gift gift) {
        super(type, gift);
    }

    public GiftItem(Gift gift) {
        super(1, gift);
    }

    @Override
    public final int getPrice() {
        return data.diamondCount;
    }

    @Override
    public final boolean isLimited() {
        return data.limited;
    }

    @Override
    public final boolean isAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29796);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return data.isAvailable();
    }

    @Override
    public final boolean isBatch() {
        return data.supportBatch;
    }

    @Override
    public final boolean isComboGift() {
        // Needs both type 10 and a positive comboDuration. For example, a type 10 gift with
        // comboDuration 0 is not a combo gift.
        return data.type == 10 && data.comboDuration > 0;
    }

    @Override
    public final boolean isPaid() {
        // Type codes 1, 5, 10 and 12 count as unpaid. Any other code, for example 2, counts as
        // paid.
        return (data.type != 1 && data.type != 5 && data.type != 10 && data.type != 12);
    }

    @Override
    public final boolean hasManualLink() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29797);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The manual link shows only when manualUrl is non-empty and the gift id is not in
        // GIFT_MANUAL_IDS.
        return !TextUtils.isEmpty(data.manualUrl) && !LivePluginProperties.GIFT_MANUAL_IDS.getValue().contains(data.id);
    }

    @Override
    public final String getManualUrl() {
        return data.manualUrl;
    }

    @Override
    public final boolean hasGuideLink() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29794);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The guide link shows only when guideUrl is non-empty and the gift id, converted to a
        // string, is not in GIFT_GUIDE_IDS.
        return !TextUtils.isEmpty(data.guideUrl)
                && !LivePluginProperties.GIFT_GUIDE_IDS.getValue().contains(String.valueOf(data.id));
    }

    @Override
    public final String getGuideUrl() {
        return data.guideUrl;
    }

    /**
     * Left non-final, unlike the other getters here, so subclasses can replace the displayed name.
     */
    @Override
    public String getName() {
        return data.name;
    }

    @Override
    public final int getSortIndex() {
        return data.sortIndex;
    }

    @Override
    public final String getDescription() {
        return data.description;
    }

    @Override
    public final int getBadgeColor() {
        return data.badgeColor;
    }

    @Override
    public final ImageModel getLabelIcon() {
        return data.labelIcon;
    }

    @Override
    public final ImageModel getIcon() {
        return data.image;
    }

    @Override
    public final long getId() {
        return data.id;
    }

    @Override
    public final boolean isExclusive() {
        return data.exclusive;
    }

    @Override
    public final String getExtraText() {
        return data.extraText;
    }

    /**
     * Returns the wrapped Gift object itself, not a copy.
     */
    public final Gift getGift() {
        return data;
    }
}
