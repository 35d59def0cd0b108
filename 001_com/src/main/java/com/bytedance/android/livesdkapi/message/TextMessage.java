package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A text that a message shows: the key of its localized pattern, the pattern to use when the key
 * has no translation ("{0} sent {1}"), its default format, and the pieces that fill the pattern's
 * places in order.
 */
public class TextMessage {
    @SerializedName("key")
    public String key;
    @SerializedName("default_pattern")
    public String defaultPattern;
    @SerializedName("default_format")
    public TextFormat defaultFormat;
    @SerializedName("pieces")
    public List<UserMessage> pieces;
}
