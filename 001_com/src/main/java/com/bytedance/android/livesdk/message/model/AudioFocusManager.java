/*
 * A room message holding a sender, a receiver, a color, a shape, a text and two flags; it sets no
 * kind, so getIntType gives 0.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class AudioFocusManager extends BaseMessage {
    public String color;
    public IdListMessage shape;
    public User receiver;
    public User sender;
    public boolean endPositions;
    public boolean startPositions;
    public com.bytedance.android.livesdkapi.message.TextMessage text;
    public long plainText;
}
