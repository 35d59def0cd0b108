/*
 * A room message carrying a key and value string pair with a version, an update time and an extra
 * string.
 */
package com.bytedance.android.livesdk.message.model;

public class MetadataMessage extends BaseMessage {
    public long version;
    public long updateTime;
    public String key;
    public String value;
    public String extra;
}
