/*
 * Plain holder of ranks and seats rows, a currency, a total, a hasMore flag and a selfInfo row.
 */
package com.bytedance.android.livesdk.rank.model;

import java.util.List;

public class PeriodRankListResponse {
    public List<DailyRankItem> ranks;
    public List<DailyRankItem> seats;
    public String currency;
    public long total;
    public boolean hasMore;
    public DailyRankItem selfInfo;
}
