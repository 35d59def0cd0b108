/*
 * A room message with a user's VIP info and an action code; the constructor tags it
 * VIP_INFO_MESSAGE.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.vip.UserVipInfo;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class VIPInfoMessage extends BaseMessage {
    public UserVipInfo userVipInfo;
    public long action;

    public VIPInfoMessage() {
        this.type = MessageType.VIP_INFO_MESSAGE;
    }
}
