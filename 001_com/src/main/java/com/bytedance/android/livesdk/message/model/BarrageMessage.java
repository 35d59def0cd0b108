/*
 * A chat line with its sender, text, color, avatar and public-area data, which ChatTextMessage
 * extends and reuses.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.PublicAreaCommon;

public class BarrageMessage extends BaseMessage {
    public User user;
    public String content;
    public boolean visible;
    public String color;
    public ImageModel avatar;
    public PublicAreaCommon publicArea;

    /**
     * Every barrage, subclasses included, starts as kind CHAT, so it reaches listeners under that
     * number.
     */
    public BarrageMessage() {
        this.type = MessageType.CHAT;
    }
}
