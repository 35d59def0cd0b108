package com.bytedance.android.livesdk.rank.viewbinder;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.user.CurrentUser;

/**
 * A daily rank row of rank type {@code rankType}: the rank row, and the viewer's own place in
 * {@code rankData} set apart.
 */
public class DailyRankItemViewBinder extends RankItemViewBinder {
    private final DailyRankResult rankData;

    public DailyRankItemViewBinder(int rankType, DailyRankResult rankData) {
        super(ServiceManager.getService(CurrentUser.class), false, 0, null, rankType);
        this.rankData = rankData;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DailyRankItem item) {
        super.onBindViewHolder(holder, item);
        DailyRankItem own = rankData != null ? rankData.currentRank : null;
        if (own != null && own.user != null && item.user != null && own.user.getId() == item.user.getId()) {
            holder.itemView.setSelected(true);
        }
    }
}
