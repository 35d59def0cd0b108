package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;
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
}
