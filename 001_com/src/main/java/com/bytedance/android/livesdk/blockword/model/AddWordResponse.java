package com.bytedance.android.livesdk.blockword.model;

import com.google.gson.annotations.SerializedName;

/** The answer to adding a blocked word: the id the server gave it, or none when it was not added. */
public class AddWordResponse {
    @SerializedName("id")
    public Integer id;
}
