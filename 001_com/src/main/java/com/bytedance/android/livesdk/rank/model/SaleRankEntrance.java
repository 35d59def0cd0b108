/*
 * An EntranceProvider whose key is the fixed string sale_rank_bottom_entrance and whose
 * description is always null.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.livesdkapi.state.entrance.EntranceProvider;

public final class SaleRankEntrance implements EntranceProvider {

    public final String getDescription() {
        return null;
    }

    public final String getEntranceKey() {
        return "sale_rank_bottom_entrance";
    }
}
