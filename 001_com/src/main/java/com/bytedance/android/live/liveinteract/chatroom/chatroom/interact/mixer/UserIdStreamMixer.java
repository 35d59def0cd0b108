/*
 * Builds a mix where every region fills the frame at (0, 0). Our anchor, matched by the anchorId
 * of LinkPkDataManager, gets media type 1 and the current user id. The others get media type 2 and
 * a user id from the UserIdProvider. Each call is logged under ttlive_pk, and the config is built
 * from the member scores of LinkPkDataManager.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.mixer;

import android.text.TextUtils;

import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.mix.StreamMixHelper;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserIdStreamMixer implements Client.StreamMixer {
    public static ChangeQuickRedirect patchRedirect;
    public Config config;
    /**
     * Maps a region's interact id to the user id written into it.
     */
    private UserIdProvider userIdProvider;

    public interface UserIdProvider {
        long userId(String str);
    }

    public UserIdStreamMixer(UserIdProvider provider) {
        userIdProvider = provider;
    }

    @Override
    public String mixStream(int videoWidth, int videoHeight, List<Region> regionList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoWidth, videoHeight, regionList}, this, patchRedirect, false, 11847);
        if (result.isSupported) {
            return (String) result.result;
        }
        String selfInteractId = LinkPkDataManager.getInstance().anchorId;
        long selfUserId = ServiceManager.getService(UserHostService.class).user().getCurrentUserId();
        // The log records only the event name and the self interact id, and String.valueOf writes
        // "null" when the anchorId is unset.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("event", "mixStream");
        hashMap.put("selfInteractId", String.valueOf(selfInteractId));
        RoomJsonProvider.getInstance().log("ttlive_pk", hashMap);
        for (Region region : regionList) {
            if (TextUtils.equals(selfInteractId, region.getInteractId())) {
                // Only our own region gets status 0 set here.
                region.mediaType(1).size(1.0d, 1.0d).userId(selfUserId).position(0.0d, 0.0d).status(0);
            } else {
                // Other regions take the full frame too, but no status is set on them, so they
                // keep whatever status they already had.
                region.mediaType(2).size(1.0d, 1.0d).userId(this.userIdProvider.userId(region.getInteractId())).position(0.0d, 0.0d);
            }
        }
        // config is passed as the owner left it in the public field.
        return StreamMixHelper.buildMixConfig(LinkPkDataManager.getInstance().memberScores, regionList, this.config).toString();
    }
}
