/*
 * Adapts a Prop to the list-item contract. Display fields come straight from the prop. The
 * limited, availability, paid, sort-index and badge-colour answers read the prop's nested gift and
 * use a fixed fallback when that gift is null. Props with propType 4 become items of type 9, and
 * all others type 2.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PropGiftItem extends BaseGiftItem<Prop> {
    /**
     * This field is static for the class and read by the patched methods below. When PatchProxy
     * reports a call as supported, its result replaces the normal answer.
     */
    public static ChangeQuickRedirect patchRedirect;

    public PropGiftItem(Prop prop) {
        // Example: propType 4 gives item type 9, while propType 0 or 1 gives type 2. prop is
        // dereferenced here, before the superclass constructor runs.
        super(prop.propType == 4L ? 9 : 2, prop);
    }

    @Override
    public final int getPrice() {
        return data.diamond;
    }

    @Override
    public final boolean isLimited() {
        // A prop without a nested gift is never limited.
        if (data.gift == null) return false;
        return data.gift.limited;
    }

    @Override
    public final boolean isAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29801);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A prop without a nested gift is never available.
        if (data.gift == null) return false;
        return data.gift.isAvailable();
    }

    @Override
    public final boolean isBatch() {
        // Prop items never support batch sending.
        return false;
    }

    @Override
    public final boolean isPaid() {
        // A missing nested gift counts as paid. Otherwise only gift types 1 and 5 are unpaid, a
        // narrower set than GiftItem's, which also includes 10 and 12.
        return data.gift == null || (data.gift.type != 1 && data.gift.type != 5);
    }

    @Override
    public final boolean hasManualLink() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29802);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The manual link needs non-empty manual text and a prop id that is not in
        // GIFT_MANUAL_IDS.
        return !TextUtils.isEmpty(data.manual) && !LivePluginProperties.GIFT_MANUAL_IDS.getValue().contains(data.id);
    }

    @Override
    public final String getManualUrl() {
        return data.manual;
    }

    @Override
    public final boolean hasGuideLink() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29798);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The guide link needs a non-empty guideUrl and a prop id, as a string, that is not in
        // GIFT_GUIDE_IDS.
        return !TextUtils.isEmpty(data.guideUrl)
                && !LivePluginProperties.GIFT_GUIDE_IDS.getValue().contains(String.valueOf(data.id));
    }

    @Override
    public final String getGuideUrl() {
        return data.guideUrl;
    }

    @Override
    public final String getName() {
        return data.name;
    }

    @Override
    public final int getSortIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29800);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Without a nested gift this returns the base default of -1.
        if (data.gift == null) return super.getSortIndex();
        return data.gift.sortIndex;
    }

    @Override
    public final String getDescription() {
        return data.description;
    }

    @Override
    public final int getBadgeColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29799);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Without a nested gift this returns the base colour 0x99FFFFFF.
        if (data.gift == null) return super.getBadgeColor();
        return data.gift.badgeColor;
    }

    @Override
    public final ImageModel getLabelIcon() {
        return data.labelIcon;
    }

    @Override
    public final ImageModel getIcon() {
        return data.icon;
    }

    @Override
    public final long getId() {
        return data.id;
    }

    @Override
    public final ImageModel getDiamondLabel() {
        // Among the items here, only prop items supply a diamond label; the others get null from
        // the base.
        return data.diamondLabel;
    }
}
