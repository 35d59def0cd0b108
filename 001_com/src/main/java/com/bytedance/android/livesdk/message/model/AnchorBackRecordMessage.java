/*
 * Carries the outcome of an anchor back-record task: start and end time, execution id, success
 * flag, and the HLS playlist and segment URLs, filled by Gson from the snake_case keys.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnchorBackRecordMessage extends BaseMessage {
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("execution_id")
    public String executionId;
    @SerializedName("m3u8_url")
    public String m3u8Url;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("succeed")
    public boolean succeeded;
    @SerializedName("ts_urls")
    public List<String> tsUrls;

    public AnchorBackRecordMessage() {
        // Setting the type here tags every instance, including those Gson builds through this
        // no-argument constructor, as an anchor back-record message.
        this.type = MessageType.ANCHOR_BACK_RECORD_MESSAGE;
    }
}
