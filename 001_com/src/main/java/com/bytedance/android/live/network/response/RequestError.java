package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

/** What the server sends in "data" when a request fails: the text to show and where to go. */
public class RequestError {
    @SerializedName("message")
    public String message;
    @SerializedName("prompts")
    public String prompts;
    @SerializedName("alert")
    public String alert;
    @SerializedName("url")
    public String url;
    /** The failure is shown to no one. */
    @SerializedName("block_notice")
    public boolean blockNotice;

    public String getMessage() {
        return message;
    }

    public String getPrompt() {
        return prompts;
    }

    public boolean isBlockNotice() {
        return blockNotice;
    }
}
