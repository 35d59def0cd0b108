/*
 * Gson model whose nested ShowFlag maps "should_show" to a boolean that is false when the key is
 * absent.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

public final class ShouldShowSetting {

    public final class ShowFlag {

        @SerializedName("should_show")
        public boolean shouldShow;
    }
}
