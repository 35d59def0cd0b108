/*
 * Holds a list of long ids beside a separate int count and a single long id; it is not a
 * BaseMessage.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class IdListMessage {
    public List<Long> ids;
    public int count;
    public long id;
}
