/*
 * Pay hint and untyped pay-option list, read by Gson, added to whatever Extra carries.
 */
package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkMicPayInfo extends Extra {
    @SerializedName("link_mic_pay_hint")
    public String linkMicPayHint;
    @SerializedName("pay_options")
    public List<Object> payOptions;
}
