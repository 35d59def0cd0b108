package com.bytedance.android.livesdk.rank.presenter.dailyrank;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.state.CommerceReady;
import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * Whether the daily rank entrance shows the room's sales (shop) rank: the sales rank list is on in
 * the settings and the room's goods are ready ("cmd_douyin_commerce_ready"), for the anchor as for
 * a viewer.
 */
public final class RankVisibility {
    private RankVisibility() {
    }

    public static boolean isShopRankEnabled(boolean isAnchor, DataCenter dataCenter) {
        if (dataCenter == null || LiveSettingKeys.SHOP_RANK_LIST_SHOW.getValue().intValue() == 0) {
            return false;
        }
        Object ready = dataCenter.get("cmd_douyin_commerce_ready", null);
        return ready instanceof CommerceReady && ((CommerceReady) ready).isReady();
    }
}
