/*
 * Holds a gift group's count and text, mapped by Gson and by GiftGroupInfoDecoder, and defines
 * equality on those two fields.
 */
package com.bytedance.android.livesdk.gift.platform.core.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftGroupInfo {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("group_text")
    public String groupText;

    @SerializedName("group_count")
    public int groupCount;

    public boolean flagged;

    @Override
    public boolean equals(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 31500);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // TextUtils.equals treats two null texts as equal, so matching counts with null texts give
        // true; any other type, including null, gives false.
        if (object instanceof GiftGroupInfo) {
            GiftGroupInfo info = (GiftGroupInfo) object;
            if (info.groupCount == groupCount && TextUtils.equals(info.groupText, groupText)) {
                return true;
            }
        }
        return false;
    }
}
