/*
 * A room message holding one rank entry: its rank, id, timestamp and level.
 */
package com.bytedance.android.livesdk.message.model;

public class RankEntryMessage extends BaseMessage {
    public RankEntryMessage.Entry entry;

    public static class Entry {
        public int rank;
        public long id;
        public long timestamp;
        public int level;
    }
}
