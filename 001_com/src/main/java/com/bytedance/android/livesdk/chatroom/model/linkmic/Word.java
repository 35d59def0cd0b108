/*
 * Gson wrapper for a single string under the JSON key "word".
 */
package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.google.gson.annotations.SerializedName;

public final class Word {

    @SerializedName("word")
    public String word;
}
