/*
 * Gson-mapped guide switch with an icon string, plus a null-tolerant static check of whether a
 * guide can be shown.
 */
package com.bytedance.android.livesdkapi.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuideConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("enable_guide")
    public boolean enableGuide;
    /**
     * Starts empty, so isGuideAvailable reports false until a non-empty icon_url arrives.
     */
    @SerializedName("icon_url")
    public String iconUrl = "";

    public static boolean isGuideAvailable(GuideConfig guideConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{guideConfig}, null, changeQuickRedirect, true, 40763);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (guideConfig == null || !guideConfig.enableGuide || TextUtils.isEmpty(guideConfig.iconUrl)) {
            return false;
        } else {
            return true;
        }
    }
}
