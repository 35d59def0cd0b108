/*
 * Gson model that pairs a font name with a font image, plus a factory for an empty default
 * instance.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FontInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("font")
    public ImageModel font;

    @SerializedName("name")
    public String name;

    /**
     * 这个方法用来提供一个默认的字体实例。
     * @return 一个默认的字体实例
     */
    public static FontInfo createDefault() {
        ChangeQuickRedirect changeQuickRedirect = FontInfo.changeQuickRedirect;
        // A patch registered on changeQuickRedirect may supply the instance; otherwise the default
        // is built below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19739);
        if (proxy.isSupported) {
            return (FontInfo) proxy.result;
        }
        FontInfo fontInfo = new FontInfo();
        // The name is an empty string rather than null, while font stays null and still needs a
        // check.
        fontInfo.name = "";
        fontInfo.font = null;
        return fontInfo;
    }
}
