/*
 * Gson-mapped model pairing combo_count with combo_effect_img, also filled from protobuf by
 * ComboInfoDecoder.
 */
package com.bytedance.android.livesdk.gift.platform.core.response;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class ComboInfo {

    @SerializedName("combo_count")
    public int comboCount;

    @SerializedName("combo_effect_img")
    public ImageModel comboEffectImg;

}
