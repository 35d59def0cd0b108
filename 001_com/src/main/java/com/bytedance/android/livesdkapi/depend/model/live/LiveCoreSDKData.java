/*
 * Multi-quality pull data of a stream: Room reads pullData.streamData as its multi-stream data and
 * pullData.options.defaultQuality.sdkKey as the default quality's key, checking each level for
 * null.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LiveCoreSDKData {
    @SerializedName("pull_data")
    public PullData pullData;

    public static class Options {
        @SerializedName("quality_list")
        public List<LiveCoreSDKData.Quality> qualityList;
        @SerializedName("default_quality")
        public Quality defaultQuality;
    }

    /**
     * Room counts an empty or missing streamData as invalid multi pull data.
     */
    public static class PullData {
        @SerializedName("stream_data")
        public String streamData;
        @SerializedName("options")
        public Options options;
    }

    public static class Quality {
        @SerializedName("name")
        public String name;
        @SerializedName("sdk_key")
        public String sdkKey;
    }
}
