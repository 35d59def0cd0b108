package com.bytedance.android.livesdk.rank;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;

import java.util.List;

/** Readies a rank list answer for showing. */
public final class RankListUtils {
    private RankListUtils() {
    }

    /**
     * Marks the signed-in viewer's own row ({@code isSelf}, which the server does not send), so the
     * list can show it apart; rows without a user are left for the callers' filter.
     */
    public static void processRanks(List<DailyRankItem> ranks, int rankType) {
        if (ranks == null) {
            return;
        }
        UserHostService users = ServiceManager.getService(UserHostService.class);
        long self = users != null && users.user() != null ? users.user().getCurrentUserId() : 0;
        for (DailyRankItem item : ranks) {
            if (item != null) {
                item.isSelf = self != 0 && item.user != null && item.user.getId() == self;
            }
        }
    }
}
