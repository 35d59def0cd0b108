package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The room's decorations as the anchor set them (MODIFY_DECORATION): its text is their JSON list. */
public class DecorationListMessage extends BaseMessage {
    public String text;

    public DecorationListMessage() {
        type = MessageType.MODIFY_DECORATION;
    }

    /** The decorations that the text lists; none for an empty text. */
    public List<InteractCard> getDecorations(Gson gson) {
        List<InteractCard> decorations = text == null || text.isEmpty() ? null
                : gson.fromJson(text, new TypeToken<List<InteractCard>>() { }.getType());
        return decorations == null ? new ArrayList<>() : decorations;
    }
}
