/*
 * Holds a fraternity's name, background image, level and font color, filled by Gson through the
 * @SerializedName keys, with a getter and setter for each. isValid reports whether the data is
 * complete, checking three of the four fields and ignoring fontColor.
 */
package com.bytedance.android.live.base.model.user;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FraternityInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("name")
    String name;
    @SerializedName("background")
    ImageModel background;
    @SerializedName("level")
    long level;
    @SerializedName("font_color")
    String fontColor;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageModel getBackground() {
        return this.background;
    }

    public void setBackground(ImageModel background) {
        this.background = background;
    }

    public long getLevel() {
        return this.level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getFontColor() {
        return this.fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public boolean isValid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // TextUtils.isEmpty is true for both a null and a zero-length name; a level of 0 or below,
        // or a null background, also gives false, so name "A" with level 0 is invalid.
        return !TextUtils.isEmpty(this.name) && this.level > 0 && this.background != null;
    }
}
