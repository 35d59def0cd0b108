/*
 * Plain holder of a list of rank items and a separate selfInfo item.
 */
package com.bytedance.android.livesdk.rank.model;

import java.util.List;

public class RankPanelResponse {
    public List<DailyRankItem> items;
    public DailyRankItem selfInfo;
}
