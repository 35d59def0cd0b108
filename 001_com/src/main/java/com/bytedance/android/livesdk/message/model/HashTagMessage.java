package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo;
import com.google.gson.annotations.SerializedName;

/**
 * The anchor filed the room under a new hashtag: its name is the message's content
 * (baseMessage.content), the tag itself its hashtag info (none when the anchor took it off).
 */
public class HashTagMessage extends BaseMessage {
    @SerializedName("hashtag_info")
    public LiveHashTagInfo hashTagInfo;

    public HashTagMessage() {
        this.type = MessageType.HASH_TAG_MESSAGE;
    }

    public LiveHashTagInfo getHashTagInfo() {
        return hashTagInfo;
    }
}
