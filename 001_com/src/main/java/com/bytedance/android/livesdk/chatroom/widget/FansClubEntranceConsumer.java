/*
 * Handles the user-profile response that comes before the fans club entrance dialog is shown. It
 * stores the returned user on the widget and works out whether that user is a fan of this room's
 * anchor. It then picks a page URL by source and role, appends ad, mock-room and role query
 * parameters, asks FanClubService to show the dialog and logs the click. If the widget's room or
 * data center is missing, only the fan state is updated.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.net.Uri;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.fanclub.FanClubService;
import com.bytedance.android.live.network.impl.mock.MockRoomManager;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.log.LiveLogger;
import com.bytedance.android.livesdk.utils.LiveAdUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FansClubEntranceConsumer implements Consumer<BaseResponse2<User, User.UserExtra>> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;
  /**
   * Entry-point tag: "rank_list_anima" selects the rank-list URL and adds an isAnchor parameter,
   * and the tag is passed on to the dialog.
   */
  private final String source;

  FansClubEntranceConsumer(LiveRoomUserInfoWidget widget, String source) {
    this.widget = widget;
    this.source = source;
  }

  @Override
  public final void accept(BaseResponse2<User, User.UserExtra> it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26358).isSupported) {
      return;
    }
    // A handled widget hook returns early here, instead of guarding a block as the click listeners
    // do.
    if (PatchProxy.proxy(new Object [] { source, it }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26465).isSupported) {
      return;
    }
    widget.currentUser = it.data;
    // Fan status counts only when the user's club belongs to this room's owner, so a club for
    // another anchor leaves isFans false. fansClubStatus changes only on a match, so for a non-fan
    // the logged fans_status keeps any earlier value.
    if (widget.currentUser.getFansClub() != null && widget.currentUser.getFansClub().getData() != null
        && widget.room != null && widget.currentUser.getFansClub().getData().anchorId == widget.room.getOwnerUserId()) {
      widget.isFans = true;
      widget.fansClubStatus = widget.currentUser.getFansClub().getData().userFansClubStatus;
    } else {
      widget.isFans = false;
    }
    // From here on, room and dataCenter are dereferenced, so the fan flags set above are kept even
    // when no dialog can be shown.
    if (widget.room == null || widget.dataCenter == null) {
      return;
    }
    String url;
    // The rank-list source takes precedence over role. Otherwise anchors and audience each read
    // their own data-center value, with the matching setting passed as the fallback.
    if (source.equals("rank_list_anima")) {
      url = LiveSettingKeys.FANS_GROUP_RANK_LIST_URL.getValue();
    } else if (widget.isAnchor) {
      url = widget.dataCenter.get("data_fans_club_anchor_url",
          LiveSettingKeys.LIVE_FANS_GROUP_ANCHOR_URL.getValue());
    } else {
      url = widget.dataCenter.get("data_fans_club_audience_url",
          LiveSettingKeys.LIVE_FANS_GROUP_URL.getValue());
    }
    Uri uri = Uri.parse(url);
    // Ad rooms pass their ad parameters on to the fans club page
    if (LiveAdUtils.isAdLiveRoom(widget.dataCenter) || LiveAdUtils.isFromAd(widget.dataCenter)) {
      Map<?, ?> adParams;
      // When both ad checks are true, the ad params win over the ad-live params; the chosen map is
      // serialised to JSON and sent as a single "live_ad" parameter.
      if (LiveAdUtils.isFromAd(widget.dataCenter)) {
        adParams = LiveAdUtils.getAdParams(widget.dataCenter);
      } else {
        adParams = LiveAdUtils.getAdLiveParams(widget.dataCenter);
      }
      uri = uri.buildUpon().appendQueryParameter("live_ad", new JSONObject(adParams).toString()).build();
    }
    if (MockRoomManager.getInstance().isMockRoom()) {
      uri = uri.buildUpon().appendQueryParameter("from_mock_room", "1").build();
    }
    // For example, an audience member opening from the rank list gets "isAnchor=0" appended after
    // any earlier parameters.
    if (source.equals("rank_list_anima")) {
      uri = uri.buildUpon().appendQueryParameter("isAnchor", widget.isAnchor ? "1" : "0").build();
    }
    FanClubService fanClubService = ServiceManager.getService(FanClubService.class);
    // The built URI is passed as a string, along with the room id, owner id, both flags, the
    // source and the widget's entrance source.
    fanClubService.showFansEntranceDialogForDH(widget.context, uri.toString(), widget.room.getId(),
        widget.room.getOwnerUserId(), widget.isFans, widget.isPortrait, source, widget.entranceSource, "top");
    HashMap<String, String> params = new HashMap<>();
    params.put("anchor_id", String.valueOf(widget.room.getOwnerUserId()));
    params.put("room_id", String.valueOf(widget.room.getId()));
    params.put("is_fans", widget.isFans ? "1" : "0");
    params.put("fans_status", String.valueOf(widget.fansClubStatus));
    LiveLogger.getInstance().sendLog("livesdk_fans_club_entrance_click", params, new Object[0]);
  }
}
