// Stands in for the host app's BaseResponse (not in the tree): the status that every answer of the
// host's API carries.
package com.ss.android.ugc.aweme.base.api;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("status_msg")
    public String status_msg;
}
