package com.bytedance.android.livesdk.gift.platform.business.config;

import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import kotlin.Pair;

/**
 * How the panel shows prices and names (GiftSettings hands it out): names in white, the gift's
 * badge colour for its description, a prop's count as its price text.
 */
public class GiftPriceProvider {
    static final int NAME_COLOR = 0xFFFFFFFF;

    public int getNameColor(int sortIndex) {
        return NAME_COLOR;
    }

    public int getDescriptionColor(int badgeColor) {
        return badgeColor;
    }

    /** The prop's text ("x count") and whether it replaces the description. */
    public Pair<CharSequence, Boolean> getPropPriceText(PropGiftItem item) {
        return new Pair<>("x" + item.data.count, item.data.count > 0);
    }

    /** The default top bar shows when asked and no gift is selected. */
    public boolean shouldShowDefaultTop(boolean showTopText, GiftDialogState state) {
        return showTopText && (state == null || state.selectedItem == null);
    }

    /**
     * The top bar's honor level shows in a room while the panel's honor level is on
     * (KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL); a first charge made in the room shows it too.
     */
    public boolean shouldShowHonorLevel(Room room, boolean firstCharge) {
        return room != null && (firstCharge
                || com.bytedance.android.livesdk.gift.settings.GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, false));
    }
}
