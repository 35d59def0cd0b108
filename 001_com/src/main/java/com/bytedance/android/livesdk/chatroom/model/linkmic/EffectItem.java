/*
 * Holds one effect entry, which Gson fills from JSON keys and EffectItemProtoDecoder fills from
 * protobuf tags 1 to 7. Fields never set keep Java defaults: 0, false or null.
 */
package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class EffectItem {
    @SerializedName("effect_id")
    public long effectId;
    @SerializedName("effect_name")
    public String effectName;
    @SerializedName("effect_image")
    public ImageModel effectImage;
    @SerializedName("lowest_score")
    public int lowestScore;
    @SerializedName("duration")
    public long duration;
    @SerializedName("need_medicine_count")
    public int needMedicineCount;
    @SerializedName("usable")
    public boolean usable;
}
