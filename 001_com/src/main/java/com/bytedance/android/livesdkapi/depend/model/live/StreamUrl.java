package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StreamUrl {
    @SerializedName("resolution_name")
    public Map<String, String> resolutionName;
    @SerializedName("flv_pull_url")
    public Map<String, String> flvPullUrl;
    @SerializedName("pull_sdk_params")
    public Map<String, String> pullSdkParams;
    @SerializedName("push_url_list")
    public List<String> pushUrlList;
    @SerializedName("candidate_resolution")
    public List<String> candidateResolution;
    @SerializedName("provider")
    public int provider;
    @SerializedName("id")
    public long id;
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("default_resolution")
    public String defaultResolution;
    @SerializedName("extra")
    public StreamUrlExtra extra;
    @SerializedName("rtmp_push_url")
    public String rtmpPushUrl;
    @SerializedName("rtmp_pull_url")
    public String rtmpPullUrl;
    @SerializedName("default_pull_sdk_params")
    public String defaultPullSdkParams;
    @SerializedName("push_sdk_params")
    public String pushSdkParams;
    @SerializedName("live_core_sdk_data")
    public LiveCoreSDKData liveCoreSDKData;

    /** The url the anchor's stream is pushed to (a streaming app's server address). */
    public String getRtmpPushUrl() {
        return rtmpPushUrl;
    }

    /** The names of the stream's resolutions (its qualities in a single-pull room), in the order of its candidates. */
    public List<String> getQualities() {
        List<String> names = new ArrayList<>();
        if (resolutionName == null) {
            return names;
        }
        for (String resolution : candidateResolution != null ? candidateResolution : new ArrayList<>(resolutionName.keySet())) {
            String name = resolutionName.get(resolution);
            if (name != null && !names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The name of the default resolution. */
    public String getDefaultQuality() {
        return resolutionName == null ? null : resolutionName.get(defaultResolution);
    }

    /** The resolution named {@code qualityName}, else null. */
    public String resolutionOf(String qualityName) {
        if (resolutionName != null) {
            for (Map.Entry<String, String> entry : resolutionName.entrySet()) {
                if (entry.getValue() != null && entry.getValue().equals(qualityName)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** The qualities that the core SDK's pull data offers (a multi-pull room), never null. */
    public List<LiveCoreSDKData.Quality> getQualityList() {
        LiveCoreSDKData.Options options = pullOptions();
        return options == null || options.qualityList == null ? Collections.<LiveCoreSDKData.Quality>emptyList() : options.qualityList;
    }

    /** The name of the pull data's default quality. */
    public String getMultiStreamDefaultQualityName() {
        LiveCoreSDKData.Options options = pullOptions();
        return options == null || options.defaultQuality == null ? null : options.defaultQuality.name;
    }

    private LiveCoreSDKData.Options pullOptions() {
        return liveCoreSDKData == null || liveCoreSDKData.pullData == null ? null : liveCoreSDKData.pullData.options;
    }
}
