/*
 * Message model carrying one image, stamped with the AUTO_COVER_MESSAGE type when constructed;
 * Gson maps the image field from the JSON key "image".
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.google.gson.annotations.SerializedName;

public class AutoCoverMessage extends BaseMessage {
    @SerializedName("image")
    public ImageModel image;

    public AutoCoverMessage() {
        this.type = MessageType.AUTO_COVER_MESSAGE;
    }
}
