/*
 * Builds a mix where our anchor fills the frame and every other region is shrunk to 0.1 by 0.1 at
 * the bottom-right corner (1, 1). The user id for each other region comes from the UserIdProvider,
 * keyed by its interact id. The mix config is built from the cross-room data holder's member
 * scores.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.mixer;

import android.text.TextUtils;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.mix.StreamMixHelper;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import java.util.List;

public final class CrossRoomUserIdMixer implements Client.StreamMixer {
    public static ChangeQuickRedirect patchRedirect;
    public Config config;
    /**
     * Maps an interact id to the user id written into that region.
     */
    private UserIdProvider userIdProvider;

    public interface UserIdProvider {
        long userId(String str);
    }

    public CrossRoomUserIdMixer(UserIdProvider provider) {
        userIdProvider = provider;
    }

    @Override
    public String mixStream(int videoWidth, int videoHeight, List<Region> regionList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoWidth, videoHeight, regionList}, this, patchRedirect, false, 11848);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Our own region is matched against the anchorId of LinkPkDataManager, not the interact id
        // in the cross-room holder.
        String selfInteractId = LinkPkDataManager.getInstance().anchorId;
        long selfUserId = ServiceManager.getService(UserHostService.class).user().getCurrentUserId();
        for (Region region : regionList) {
            if (TextUtils.equals(region.getInteractId(), selfInteractId)) {
                // Our own region takes the full frame with media type 1 and the current user id.
                region.size(1.0d, 1.0d).position(0.0d, 0.0d).userId(selfUserId).mediaType(1).status(0);
            } else {
                // Every other region gets media type 2 and status 0, placed at (1, 1) with size
                // 0.1.
                region.size(0.1d, 0.1d).position(1.0d, 1.0d).mediaType(2).userId(this.userIdProvider.userId(region.getInteractId())).status(0);
            }
        }
        // Scores come from LinkCrossRoomDataHolder even though self is matched through
        // LinkPkDataManager.
        return StreamMixHelper.buildMixConfig(LinkCrossRoomDataHolder.getInstance().memberScores, regionList, this.config).toString();
    }
}
