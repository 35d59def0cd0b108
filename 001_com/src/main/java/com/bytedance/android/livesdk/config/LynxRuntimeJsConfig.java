package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/** The runtime script that Lynx pages load (setting lynx_runtime_js_config); empty keeps the bundled one. */
public final class LynxRuntimeJsConfig {
    @SerializedName("path")
    public String path;
}
