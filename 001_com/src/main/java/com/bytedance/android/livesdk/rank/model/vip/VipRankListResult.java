/*
 * Plain holder of a VIP rank list: privilege entries, DailyRankItem rows, an emptyBackground image
 * and a currentUserInfo row.
 */
package com.bytedance.android.livesdk.rank.model.vip;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;

public class VipRankListResult {
    public List<VipRankPrivilege> privileges;
    public List<com.bytedance.android.livesdk.rank.model.DailyRankItem> items;
    public ImageModel emptyBackground;
    public com.bytedance.android.livesdk.rank.model.DailyRankItem currentUserInfo;
}
