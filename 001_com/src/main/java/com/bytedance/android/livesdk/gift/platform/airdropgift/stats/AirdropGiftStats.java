/*
 * Builds flat maps of room, user and config values for airdrop-gift events and passes them to
 * EventTracker with event_type g_app_game. reportGiftSendClick logs a click, and reportGiftSend
 * logs a send outcome. On failure that outcome carries a status flag and a JSON extra.
 * logSendResult parses a numeric kind from text and then delegates to reportGiftSend. Each report
 * first asks RoomService2 for the current room and sends nothing when there is none.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift.stats;

import com.bytedance.android.live.base.exception.ApiException;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AirdropGift 礼物相关打点
 */
public final class AirdropGiftStats {
    /**
     * All methods here share this field. PatchProxy consults it before each body runs, and when it
     * reports the call as supported the method returns at once without logging anything.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 上报礼物发送点击
     */
    public static void reportGiftSendClick(AirDropGiftConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, patchRedirect, true, 29714).isSupported) {
            return;
        }
        Room room = ServiceManager.getService(RoomService2.class).getCurrentRoom();
        // Without a current room there is no anchor or room id, so the click is dropped instead of
        // being logged with partial fields.
        if (room == null) return;
        Map<String, String> map = new HashMap<>();
        long uid = ServiceManager.getService(IUserService.class).user().getCurrentUserId();

        map.put("anchor_id", String.valueOf(room.getOwnerUserId()));
        map.put("room_id", String.valueOf(room.getId()));
        map.put("game_id", String.valueOf(config.startTime));
        map.put("play_kind", String.valueOf(config.updateTime));
        map.put("user_id", String.valueOf(uid));
        map.put("event_type", "g_app_game");
        EventTracker.getInstance().sendLog("livesdk_appgame_gift_send_click", map, new Object[0]);
    }

    /**
     * 上报游戏礼物发送结果
     */
    public static void reportGiftSend(AirDropGiftConfig config, int result, long duration, String logId, Throwable error) {
        if (PatchProxy.proxy(new Object[]{config, result, duration, logId, error}, null, patchRedirect, true, 29715).isSupported) {
            return;
        }
        // A null config or a missing room ends the call with nothing logged.
        if (config == null) return;
        Room room = ServiceManager.getService(RoomService2.class).getCurrentRoom();
        if (room == null) return;
        Map<String, String> map = new HashMap<>();

        map.put("anchor_id", String.valueOf(room.getOwnerUserId()));
        map.put("room_id", String.valueOf(room.getId()));
        map.put("game_id", String.valueOf(config.startTime));
        map.put("play_kind", String.valueOf(config.updateTime));
        map.put("gift_type", String.valueOf(result));
        map.put("switch_id", String.valueOf(config.version));
        map.put("round_id", String.valueOf(config.endTime));
        map.put("gift_id", String.valueOf(duration));
        // chain_id is left out of the map entirely when logId is null; it is never sent as the
        // text null.
        if (logId != null) map.put("chain_id", logId);
        // status is 0 when error is null and 1 otherwise, and only the failure branch adds extra.
        if (error == null) {
            map.put("status", "0");
        } else {
            map.put("status", "1");
            JSONObject extra = new JSONObject();
            try {
                // An ApiException records its server error code and an HttpResponseException
                // records its HTTP status. Any other Throwable records error_code 0, so a
                // failure's extra always holds exactly one of these two keys.
                if (error instanceof ApiException) {
                    extra.put("error_code", ((ApiException) error).getErrorCode());
                } else if (error instanceof HttpResponseException) {
                    extra.put("http_status_code", ((HttpResponseException) error).getStatusCode());
                } else extra.put("error_code", 0);
                // If building the JSON throws, extra is skipped, but the event is still sent with
                // status 1.
                map.put("extra", extra.toString());
            } catch (JSONException ignored) {
            }
        }
        map.put("event_type", "g_app_game");
        EventTracker.getInstance().sendLog("livesdk_appgame_send_game_gift_client", map, new Object[0]);
    }

    /**
     * Reports an airdrop gift's send: the gift's airdrop kind (its airdrop_info, a number; else 0),
     * the gift, and the answer's log id or the error.
     */
    public static void logSendResult(AirDropGiftConfig config, String airdropInfo, long giftId, String logId, Throwable error) {
        // Example: airdropInfo " 3 " trims to 3. Null, "" or "abc" leaves giftType at 0, because
        // the NumberFormatException is swallowed.
        int giftType = 0;
        try {
            giftType = airdropInfo != null ? Integer.parseInt(airdropInfo.trim()) : 0;
        } catch (NumberFormatException ignored) {
        }
        // giftId goes into reportGiftSend's duration parameter, which that method writes under
        // gift_id.
        reportGiftSend(config, giftType, giftId, logId, error);
    }
}
