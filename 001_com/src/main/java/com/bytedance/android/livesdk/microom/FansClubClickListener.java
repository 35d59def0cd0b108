/*
 * Handles a tap on the fans club button. It picks the anchor or audience fans club URL, appends ad
 * parameters when the room carries them, opens the fans entrance dialog through FanClubService,
 * and logs the click. The audience-open event is tracked on every tap that passes the first patch
 * check, even when the room or data center is missing and no dialog opens.
 */
package com.bytedance.android.livesdk.microom;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.live.fanclub.FanClubService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.utils.LiveAdUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FansClubClickListener implements OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomAnchorInfoWidget widget;

    FansClubClickListener(MicRoomAnchorInfoWidget widget) {
        this.widget = widget;
    }

    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = FansClubClickListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35318).isSupported) {
            return;
        }
        MicRoomAnchorInfoWidget widget = this.widget;
        if (!PatchProxy.proxy(new Object[]{view}, widget, MicRoomAnchorInfoWidget.quickRedirect, false, 35324).isSupported) {
            // This patch check stands in for a widget method that takes the entry name
            // "fans_club_button"; the body runs only when both a room and a data center are
            // present.
            if (!PatchProxy.proxy(new Object[]{"fans_club_button"}, widget, MicRoomAnchorInfoWidget.quickRedirect, false, 35330).isSupported
                    && widget.room != null && widget.dataCenter != null) {
                String url;
                // The settings value is passed as the fallback for the data center key, and
                // anchors and audiences use different keys and settings.
                if (widget.isAnchor) {
                    url = widget.dataCenter.get("data_fans_club_anchor_url",
                            LiveSettingKeys.LIVE_FANS_GROUP_ANCHOR_URL.getValue());
                } else {
                    url = widget.dataCenter.get("data_fans_club_audience_url", LiveSettingKeys.LIVE_FANS_GROUP_URL.getValue());
                }
                Uri uri = Uri.parse(url);
                Uri dialogUri = uri;
                // Ad rooms carry their ad parameters along to the fans club page
                if (LiveAdUtils.hasAdLogParams(widget.dataCenter) || LiveAdUtils.hasAdExtraParams(widget.dataCenter)) {
                    Map adParams;
                    // Extra params win over log params when both exist.
                    if (LiveAdUtils.hasAdExtraParams(widget.dataCenter)) {
                        adParams = LiveAdUtils.getAdExtraParams(widget.dataCenter);
                    } else {
                        adParams = LiveAdUtils.getAdLogParams(widget.dataCenter);
                    }
                    JSONObject adJson = new JSONObject(adParams);
                    // The whole map becomes one JSON string in the live_ad query parameter, for
                    // example live_ad={"k":"v"}, and Uri.Builder encodes it.
                    dialogUri = uri.buildUpon().appendQueryParameter("live_ad", adJson.toString()).build();
                }
                ServiceManager.getService(FanClubService.class)
                        .showFansEntranceDialogForDH(widget.context, dialogUri.toString(), widget.room.getId(),
                        widget.room.getOwnerUserId(), widget.isAnchor, widget.isPortrait, widget.enterLiveSource, "fans_club_button",
                        "top");
                // Both ids are sent as strings under anchor_id and room_id.
                HashMap<String, String> logParams = new HashMap<>();
                logParams.put("anchor_id", String.valueOf(widget.room.getOwnerUserId()));
                logParams.put("room_id", String.valueOf(widget.room.getId()));
                EventTracker.getInstance().track("livesdk_fans_club_entrance_click", logParams, new Object[0]);
            }
            EventTracker.getInstance().track("livesdk_fans_club_audience_open", new Object[0]);
        }
    }
}
