/*
 * A plain record, not a room message: a count, total, id, time span and two flags.
 */
package com.bytedance.android.livesdk.message.model;

public class StatsMessage {
    public long count;
    public String statsId;
    public long startTime;
    public long endTime;
    public boolean ratio;
    public boolean score;
    public long total;
}
