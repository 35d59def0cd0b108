/*
 * It extends the API's BattleScorePair rather than BaseMessage. It holds the full and updated
 * product ids, the target ids, the update type and scene, and the room and promotion ids. Each
 * kind of change has its own info object: product, coupon, campaign and sku. A version, a product
 * type, a needRefresh flag and extra text come with the change.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.shopping.UpdatedCampaignInfo;
import com.bytedance.android.live.base.model.shopping.UpdatedCouponInfo;
import com.bytedance.android.live.base.model.shopping.UpdatedProductInfo;
import com.bytedance.android.live.base.model.shopping.UpdatedSkuInfo;
import java.util.List;

/** The room's LIVE_SHOPPING message as decoded: the goods button reads it as the shelf's state (its status). */
public class UpdatedProductList extends com.bytedance.android.livesdkapi.state.BattleScorePair {
    public List<Long> productIds;
    public List<Long> updatedProductIds;
    public List<String> targetIds;
    public int updateType;
    public long roomId;
    public long promotionId;
    public String extra;
    public int updateScene;
    public UpdatedProductInfo updatedProductInfo;
    public boolean needRefresh;
    public UpdatedCouponInfo updatedCouponInfo;
    public UpdatedCampaignInfo updatedCampaignInfo;
    public long version;
    public int productType;
    public UpdatedSkuInfo updatedSkuInfo;
}
