/*
 * A room message carrying image entries and count, type and id numbers; its long type hides the
 * inherited type field.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class GroupMessage extends BaseMessage {
    public List<ImageEntry> images;
    public long count;
    public long type;
    public long id;
}
