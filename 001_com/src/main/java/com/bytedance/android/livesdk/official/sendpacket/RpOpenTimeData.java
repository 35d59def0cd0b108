/*
 * Gson-mapped reply carrying an open flag, an open delay and an open URL, with a toString for
 * logging.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RpOpenTimeData {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("open_status")
    public boolean openStatus;

    @SerializedName("open_delay_time")
    public long openDelayTime;

    @SerializedName("open_url")
    public String openUrl;

    @Override
    public final String toString() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36152);
        if (!patchProxy.isSupported) {
            // The text starts with QueryRpOpenTimeData rather than the class name, and openUrl is
            // wrapped in single quotes. A null URL prints as null between them.
            StringBuilder sb = new StringBuilder();
            sb.append("QueryRpOpenTimeData{openStatus=");
            sb.append(this.openStatus);
            sb.append(", openDelayTime=");
            sb.append(this.openDelayTime);
            sb.append(", openUrl='");
            sb.append(this.openUrl);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
        return (String) patchProxy.result;
    }
}
