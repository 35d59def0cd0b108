/*
 * Gson model for a user's media profile: a description, auth text, a verified flag, two long ids
 * and an optional nested UserExtendInfo. That UserExtendInfo may in turn carry a RocketSchema with
 * a token, a schema and a download URL. Keys absent from the JSON leave the fields null, false or
 * 0.
 */
package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;

public class UserMediaInfo {
    @SerializedName("description")
    public String description;
    @SerializedName("user_auth_info")
    public String userAuthInfo;
    @SerializedName("user_verified")
    public boolean userVerified;
    @SerializedName("author_desc")
    public String authorDesc;
    @SerializedName("media_id")
    public long mediaId;
    @SerializedName("ugc_publish_media_id")
    public long ugcPublishMediaId;
    @SerializedName("user_extend_info")
    public UserExtendInfo userExtendInfo;

    /**
     * Static nesting lets Gson build this class without an enclosing UserMediaInfo instance.
     */
    public static class RocketSchema {
        @SerializedName("r_token")
        public String rToken;
        @SerializedName("r_schema")
        public String rSchema;
        @SerializedName("download_url")
        public String downloadUrl;
    }

    public static class UserExtendInfo {
        @SerializedName("r_schema_url")
        public String rSchemaUrl;
        @SerializedName("share_url")
        public String shareUrl;
        @SerializedName("rocket_schema_info")
        public RocketSchema rocketSchemaInfo;
    }
}
