package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdkapi.message.TextMessage;
import com.google.gson.annotations.SerializedName;

/** The answer to a reported share: how much the sharer's intimacy with the anchor rose, and the text to show. */
public class ShareReportResult {
    @SerializedName("delta_intimacy")
    public long deltaIntimacy;
    @SerializedName("display_text")
    public TextMessage displayText;

    public long getDeltaIntimacy() {
        return deltaIntimacy;
    }

    public TextMessage getDisplayText() {
        return displayText;
    }
}
