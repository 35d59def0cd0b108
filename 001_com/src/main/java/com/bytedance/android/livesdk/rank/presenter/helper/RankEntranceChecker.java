package com.bytedance.android.livesdk.rank.presenter.helper;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RankEntranceChecker {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Maps a message entrance type to the rank entrance type
     */
    public static int toEntranceType(int msgType) {
        // Types 5 and 7 both map to 1, and 8 maps to 4. Every other value maps to 0, including
        // negative ones.
        switch (msgType) {
            case 5:
            case 7:
                return 1;
            case 8:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Whether the rank entrance should be shown, based on how many other entries the room shows
     */
    public static boolean shouldShowEntrance(Room room, DataCenter dataCenter) {
        // If a patch handles the call, its boolean result is returned instead of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room, dataCenter}, null, patchRedirect, true, 37261);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without a room or a data center there is nothing to count, so the entrance stays hidden.
        if (room == null || dataCenter == null) {
            return false;
        }

        // Each of the four groups below adds at most one, so the count ranges from 0 to 4.
        int entranceCount = 0;

        // Live scene is shown
        if (dataCenter.get("data_live_scene_shown", Boolean.FALSE).booleanValue()) {
            entranceCount++;
        }

        // Live challenge or hashtag is shown
        if (LiveSettingKeys.LIVE_CHALLENGE_CONFIG.getValue() != null
                && LiveSettingKeys.LIVE_CHALLENGE_CONFIG.getValue().enable) {
            if (dataCenter.get("cmd_update_live_challenge", null) != null
                    || room.getLiveHashTagInfo() != null) {
                entranceCount++;
            }
        }

        // Live hot spot is shown
        if (LiveSettingKeys.LIVE_HOT_SPOT_ENABLE.getValue().intValue() == 1) {
            if (dataCenter.get("cmd_update_live_hotspot_show",
                    Boolean.FALSE).booleanValue()
                    || room.getLiveHotSpotInfo() != null) {
                entranceCount++;
            }
        }

        // Official channel or mic room entry is shown
        if (ServiceManager.getService(IMicRoomService.class) != null) {
            if (room.officialChannelInfo != null
                    || dataCenter.get("mic_room_widget_entry_show",
                    Boolean.FALSE).booleanValue()) {
                entranceCount++;
            }
        }

        // If two or more of the above are shown, rank entrance does not show
        return entranceCount < 2;
    }
}
