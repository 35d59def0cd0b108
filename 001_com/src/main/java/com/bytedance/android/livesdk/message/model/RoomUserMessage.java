/*
 * A room message about a user, with an action type, text, level, effects, a timestamp, a target
 * user, three ids and a sequence number.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.model.linkmic.EffectItem;
import java.util.List;

public class RoomUserMessage extends BaseMessage {
    public List<EffectItem> effectItems;
    public int actionType;
    public String text;
    public User user;
    public int level;
    public EffectItem effect;
    public long timestamp;
    public User targetUser;
    public long primaryId;
    public long secondaryId;
    public long tertiaryId;
    public long sequence;
}
