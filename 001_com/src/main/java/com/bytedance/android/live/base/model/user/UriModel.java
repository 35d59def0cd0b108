/*
 * Gson model where uri maps from "uri" and the unannotated label uses its own field name.
 */
package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;

public final class UriModel {

    @SerializedName("uri")
    public String uri;
    public String label;
}
