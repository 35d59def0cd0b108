package com.ss.android.ugc.aweme.live.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The answer of /aweme/v2/douplus/live/entry/: whether the room shows the promotion entry, and the link it opens. */
public class AudioRecordOptimizer extends BaseResponse {
    @SerializedName("show_entry")
    public boolean showEntry;

    @SerializedName("schema_url")
    public String schemaUrl;
}
