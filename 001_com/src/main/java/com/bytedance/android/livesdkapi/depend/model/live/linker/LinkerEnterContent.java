/*
 * Gson model holding the linked_users list of AnchorLinkUser entries; the list stays null when the
 * key is missing.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LinkerEnterContent {
    @SerializedName("linked_users")
    public List<AnchorLinkUser> linkedUsers;
}
