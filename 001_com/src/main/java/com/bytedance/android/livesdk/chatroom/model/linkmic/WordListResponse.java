/*
 * Response read by Gson that holds a list of Word entries under the JSON key "words".
 */
package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WordListResponse {

    @SerializedName("words")
    public List<Word> words;
}
