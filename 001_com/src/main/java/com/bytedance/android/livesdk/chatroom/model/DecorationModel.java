package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The decorations an anchor may put on the room: the common (picture) cards and the text cards. */
public class DecorationModel {
    @SerializedName("common_decorations")
    public List<InteractCard> commonDecorations;
    @SerializedName("text_decorations")
    public List<InteractCard> textDecorations;
}
