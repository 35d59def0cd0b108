/*
 * A room message carrying a list of TaskInfo entries and a long cursor.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class MessageList extends BaseMessage {
    public List<TaskInfo> messages;
    public long cursor;
}
