/*
 * A Gson model holding one string, read from the JSON key "schema".
 */
package com.ss.android.ugc.aweme.setting.model;

import com.google.gson.annotations.SerializedName;

class HonorLevel {
    @SerializedName("schema")
    public String schema;
}
