/*
 * Enum of screenshot scenes, each carrying a roomTag string, plus an index-based lookup that falls
 * back to the first constant for bad indexes.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum ScreenshotScene {
    SCREEN_SHOT("screen_shot"); //截屏场景

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("roomTag")
    public final String roomTag;

    ScreenshotScene(String roomTag) {
        this.roomTag = roomTag;
    }

    public static ScreenshotScene valueOf(int index) {
        // When Robust's PatchProxy reports isSupported, its result replaces this lookup and the
        // code below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index}, null, changeQuickRedirect, true, 40527);
        if (proxy.isSupported) {
            return (ScreenshotScene) proxy.result;
        }
        // Clamps instead of throwing: valueOf(-1) and valueOf(5) both return SCREEN_SHOT, the only
        // constant.
        if (index < 0 || index >= values().length) {
            index = 0;
        }
        return values()[index];
    }
}
