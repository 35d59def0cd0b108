/*
 * A Gson model whose honorLevel field is read from the JSON key "honor_level".
 */
package com.ss.android.ugc.aweme.setting.model;

import com.google.gson.annotations.SerializedName;

class LiveFEConfigs {
    @SerializedName("honor_level")
    public HonorLevel honorLevel;
}
