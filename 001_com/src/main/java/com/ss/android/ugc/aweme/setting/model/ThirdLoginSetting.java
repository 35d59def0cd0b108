/*
 * A settings model read through Gson. show_num fills directShowNumber, and order holds a
 * comma-separated list that getOrder turns into ThirdLoginType values, kept in list order.
 */
package com.ss.android.ugc.aweme.setting.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.login.ThirdLoginType;

import java.util.Locale;

public class ThirdLoginSetting {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("show_num")
    public int directShowNumber;
    @SerializedName("order")
    private String order;

    public ThirdLoginType[] getOrder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 166372);
        if (result.isSupported) {
            return (ThirdLoginType[]) result.result;
        } else if (TextUtils.isEmpty(this.order)) {
            // A missing or empty order gives null, not an empty array.
            return null;
        } else {
            // Comma-separated enum names, matched case-insensitively
            String[] parts = this.order.split(",");
            ThirdLoginType[] types = new ThirdLoginType[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // Parts are not trimmed, so "a, b" yields " B", and "a,,b" yields an empty part.
                // valueOf throws IllegalArgumentException for either, and for any name the enum
                // lacks.
                types[i] = ThirdLoginType.valueOf(parts[i].toUpperCase(Locale.ROOT));
            }
            return types;
        }
    }
}
