/*
 * Message model whose constructor fixes type to MessageType.BEGINNER_GUIDE_MESSAGE, while Gson
 * fills messageType from the "message_type" key.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.google.gson.annotations.SerializedName;

public class BeginnerGuideMessage extends BaseMessage {
    @SerializedName("message_type")
    public int messageType;

    public BeginnerGuideMessage() {
        this.type = MessageType.BEGINNER_GUIDE_MESSAGE;
    }
}
