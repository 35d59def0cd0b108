package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class ImageMessage extends BaseMessage {
    public ImageModel image;
    public String text;
    public String extraText;
    public long longValue;
    // An official room's task state (its task message and the task request's answer): the tasks left
    // for the viewer and, for an award, the award page with the award's parameters.
    @SerializedName("left_task_count")
    public long leftTaskCount;
    @SerializedName("url")
    public String url;
    @SerializedName("task_id")
    public long taskId;
    @SerializedName("award_type")
    public long awardType;
    @SerializedName("count")
    public long count;
    @SerializedName("fallback_context")
    public String fallbackContext;
}
