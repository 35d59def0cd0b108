package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * A daily rank award turned into an asset message: the award's effect ({@link #giftAssetId}) under
 * the award's common header. It is no {@link AssetMessage}, so the room's filter keeps it.
 */
public class RankGiftMessage extends BaseMessage {
    public int giftAssetId;

    public RankGiftMessage() {
        this.type = MessageType.ASSET_MESSAGE;
    }
}
