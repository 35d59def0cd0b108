/*
 * Holds a list of StatsMessage values and two long numbers; it is not a BaseMessage.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class ListMessage2 {
    public List<StatsMessage> statsList;
    public long firstLong;
    public long secondLong;
}
