/*
 * Gson-mapped first-charge offer that pairs one DiamondProduct deal with a list of reward names.
 */
package com.bytedance.android.livesdkapi.model;

import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirstChargeRewardInfo {

    @SerializedName("first_charge_deal")
    public DiamondProduct firstChargeDeal;

    @SerializedName("reward")
    public List<RewardNameItem> rewards;

    /**
     * Each entry wraps only a TextMessage name, read from the reward_name key of one element in
     * the reward array.
     */
    public static final class RewardNameItem {
        @SerializedName("reward_name")
        public TextMessage rewardName;
    }
}
