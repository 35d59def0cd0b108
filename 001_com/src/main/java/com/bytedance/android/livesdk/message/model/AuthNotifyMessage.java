/*
 * Model for an authorization notice, filled from JSON by Gson through the SerializedName keys; the
 * two nested payloads carry the same title, content, detail and flag fields via their shared base.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.google.gson.annotations.SerializedName;

public class AuthNotifyMessage extends BaseMessage {
    @SerializedName("from")
    public String source;
    @SerializedName("content")
    public String content;
    @SerializedName("style")
    public String style;
    @SerializedName("user_content")
    public UserContent userContent;
    @SerializedName("user_relation")
    public UserRelation userRelation;

    public static class UserRelation extends AuthNotifyContent {
    }

    public static class UserContent extends AuthNotifyContent {
    }

    public static class AuthNotifyContent {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("detail")
        public String detail;
        @SerializedName("is_authorized")
        public boolean authorized;
        @SerializedName("show")
        public boolean show;
    }

    /**
     * Gson calls this no-arg constructor, so decoded objects also get the message type set here.
     */
    public AuthNotifyMessage() {
        this.type = MessageType.AUTH_NOTIFY_MESSAGE;
    }
}
