package com.bytedance.android.live.wallet.jsbridge.methods;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page's withdraw certification call: the scene (tag) and the kinds of check it asks for. */
public final class VerifyParams {
    @SerializedName("certification")
    public String certification;

    @SerializedName("items")
    public List<String> items;
}
