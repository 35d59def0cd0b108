/*
 * Metadata carried alongside a gift list: single IDs and text, an entrance image, and several
 * lists of IDs and nested records. Gson maps it by the serialized names, and GiftsInfoDecoder
 * fills it from protobuf, starting every list empty.
 */
package com.bytedance.android.livesdk.gift.platform.core.response;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.gift.freecell.model.FreeCellItem;
import com.bytedance.android.livesdk.gift.model.GameGiftItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftsInfo {
    @SerializedName("speedy_gift_id")
    public long speedyGiftId;

    /**
     * -1 marks the value as unset when neither Gson nor the decoder supplies it; speedyGiftId has
     * no such marker and defaults to 0.
     */
    @SerializedName("new_gift_id")
    public long newGiftId = -1;

    @SerializedName("gift_words")
    public String giftWords;

    @SerializedName("gift_group_infos")
    public List<GiftGroupInfo> giftGroupInfos;

    @SerializedName("free_cell_items")
    public List<FreeCellItem> freeCellItems;

    @SerializedName("noble_gift_ids")
    public List<Long> nobleGiftIds;

    @SerializedName("fansclub_gift_ids")
    public List<Long> fansclubGiftIds;

    @SerializedName("vip_gift_ids")
    public List<Long> vipGiftIds;

    @SerializedName("gift_entrance_icon")
    public ImageModel giftEntranceIcon;

    @SerializedName("gift_combo_infos")
    public List<ComboInfo> giftComboInfos;

    @SerializedName("honor_gift_ids")
    public List<Long> honorGiftIds;

    @SerializedName("game_gift_items")
    public List<GameGiftItem> gameGiftItems;
}
