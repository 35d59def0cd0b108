/*
 * Holds the Gson-mapped body of the koi status response: the current round index, a status code
 * that the widget maps to its icon and text, and the link for the director page. toString builds
 * the text that is reported and logged after each fetch.
 */
package com.bytedance.android.livesdk.koi;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class KoiRoomStatusResponse {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("cur_round_index")
    public int curRoundIndex;
    @SerializedName("status")
    public int status;
    @SerializedName("director_schema_url")
    public String directorSchemaUrl;

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32239);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder("KoiRoomStatusResponse{");
        // The output keeps a leading ", " after the brace and quotes the two numbers but not the
        // URL; for example, round 3, status 1 and a null URL give KoiRoomStatusResponse{,
        // curRoundIndex='3', status='1', directorSchemaUrl=null}.
        sb.append(", curRoundIndex='");
        sb.append(this.curRoundIndex);
        sb.append('\'');
        sb.append(", status='");
        sb.append(this.status);
        sb.append('\'');
        sb.append(", directorSchemaUrl=");
        sb.append(this.directorSchemaUrl);
        sb.append('}');
        return sb.toString();
    }
}
