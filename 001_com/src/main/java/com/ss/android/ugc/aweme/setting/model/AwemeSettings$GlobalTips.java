/*
 * Holds tip strings and maps some of them to integer keys. Every field starts as an empty string,
 * so a new instance gives empty texts rather than nulls. buildGlobalTipsMap then copies six of the
 * nine fields into a SparseArray.
 */
package com.ss.android.ugc.aweme.setting.model;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

class GlobalTips {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String at_too_more;
    public String draft_publish;
    public String not_comment = "";
    public String not_has_more;
    public String not_share;
    public String net_weak;
    public String search_tips;
    public String self_see_not_share;
    public String share_fail = "";

    public GlobalTips() {
        // This one empty string is shared by the seven fields that are not set where they are
        // declared.
        String str = "";
        this.not_share = str;
        this.draft_publish = str;
        this.at_too_more = str;
        this.net_weak = str;
        this.not_has_more = str;
        this.search_tips = str;
        this.self_see_not_share = str;
    }

    public static SparseArray<String> buildGlobalTipsMap(GlobalTips globalTips) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{globalTips}, null, changeQuickRedirect, true, 166173);
        if (result.isSupported) {
            return (SparseArray) result.result;
        }
        // Keyed by string resource ids
        SparseArray array = new SparseArray();
        // search_tips, not_has_more and share_fail have no key, so they never appear in the
        // returned map.
        array.put(2131565276, globalTips.at_too_more);
        array.put(2131559875, globalTips.not_comment);
        array.put(2131559878, globalTips.not_share);
        array.put(2131567695, globalTips.draft_publish);
        array.put(2131565838, globalTips.net_weak);
        array.put(2131567898, globalTips.self_see_not_share);
        return array;
    }
}
