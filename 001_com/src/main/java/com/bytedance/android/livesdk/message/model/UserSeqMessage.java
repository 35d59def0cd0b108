package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

import java.util.List;

/** The room's viewer count, with the top ranked viewers and the seats, as the server pushes it. */
public class UserSeqMessage extends BaseMessage {
    public List<UserLevelMessage> ranks;
    public long id;
    public String name;
    public List<UserLevelMessage> seats;
    public long total;
    public long seqType;

    public UserSeqMessage() {
        this.type = MessageType.USER_SEQ;
    }
}
