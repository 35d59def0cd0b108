package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The anchor's tasks changed: what happened ({@code action}) and the task records as the server
 * sends them; the room's task banner page refreshes from them.
 */
public class AnchorTaskMessage extends BaseMessage {
    @SerializedName("action")
    public int action;
    @SerializedName("task_records")
    public List<Object> taskRecords;

    public AnchorTaskMessage() {
        this.type = MessageType.ANCHOR_TASK_MESSAGE;
    }
}
