/*
 * Models one participant in a multi-anchor link. It is filled either by Gson from the snake_case
 * keys on its fields or by _AnchorLinkUser_ProtoDecoder from protobuf tags, exposes its user
 * through the Linkable interface, and offers a string form of its link-mic id.
 */
package com.bytedance.android.live.liveinteract.multianchor.model;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AnchorLinkUser implements LinkMicManager.Linkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("user")
    public User user;
    @SerializedName("link_status")
    public int linkStatus;
    @SerializedName("modify_time")
    public long modifyTime;
    @SerializedName("silence_status")
    public int silenceStatus;
    /**
     * This numeric id is read by getLinkmicIdString only when linkmicIdStr is null or empty.
     */
    @SerializedName("linkmic_id")
    public long linkmicId;
    @SerializedName("linkmic_id_str")
    public String linkmicIdStr;
    @SerializedName("user_position")
    public long userPosition;
    @SerializedName("linker_id")
    public long linkerId;
    @SerializedName("role_type")
    public int roleType;
    @SerializedName("link_type")
    public int linkType;

    @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.Linkable
    public final User getUser() {
        return this.user;
    }

    public final String getLinkmicIdString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13157);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // TextUtils.isEmpty treats null and the empty string alike, so with linkmicIdStr null and
        // linkmicId 42 the result is "42". A non-empty string is returned as it is, without being
        // compared to the number.
        return TextUtils.isEmpty(this.linkmicIdStr) ? String.valueOf(this.linkmicId) : this.linkmicIdStr;
    }
}
