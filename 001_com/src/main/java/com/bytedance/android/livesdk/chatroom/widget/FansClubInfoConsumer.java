/*
 * Handles a fans club response in two steps. A non-empty club URL is stored on the widget and
 * published to the data center under an anchor or audience key. Then, for audience only, the
 * response's FansClubInfo is converted to FansClubData and passed to updateFansClub.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.FansClubData;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.fansclub.FansClubInfo;
import com.bytedance.android.livesdk.fansclub.FansClubResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class FansClubInfoConsumer implements Consumer<ApiResponse2<FansClubResult>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LiveRoomUserInfoWidget widget;

    FansClubInfoConsumer(LiveRoomUserInfoWidget liveRoomUserInfoWidget) {
        this.widget = liveRoomUserInfoWidget;
    }

    @Override
    public final void accept(ApiResponse2<FansClubResult> apiResponse2) throws Exception {
        FansClubResult fansClubResult;
        FansClubData fansClubDataFrom = null;
        // The assignment inside the condition reads data once, so a null response or null data
        // returns before any state changes.
        if (PatchProxy.proxy(new Object[]{apiResponse2}, this, changeQuickRedirect, false, 26383).isSupported || apiResponse2 == null || (fansClubResult = apiResponse2.data) == null) {
            return;
        }
        // An empty URL leaves the fansClubUrl and data center entries stored earlier untouched.
        if (!TextUtils.isEmpty(fansClubResult.url)) {
            this.widget.fansClubUrl = apiResponse2.data.url;
            if (this.widget.isAnchor) {
                this.widget.dataCenter.put("data_fans_club_anchor_url", this.widget.fansClubUrl);
            } else {
                this.widget.dataCenter.put("data_fans_club_audience_url", this.widget.fansClubUrl);
            }
        }
        if (!this.widget.isAnchor) {
            LiveRoomUserInfoWidget liveRoomUserInfoWidget = this.widget;
            FansClubInfo fansClubInfo = apiResponse2.data.fansClubInfo;
            // Conversion first goes through the Robust hook for FansClubInfo's static converter;
            // the inline field copy below runs only when no patch handles it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{fansClubInfo}, null, FansClubInfo.changeQuickRedirect, true, 27477);
            if (result.isSupported) {
                fansClubDataFrom = (FansClubData) result.result;
            } else {
                FansClubData fansClubData = new FansClubData();
                // A null fansClubInfo leaves fansClubDataFrom null, so the widget receives null,
                // just as on the error path.
                if (fansClubInfo != null) {
                    fansClubData.clubName = fansClubInfo.clubName;
                    fansClubData.level = fansClubInfo.level;
                    fansClubData.userFansClubStatus = fansClubInfo.userFansClubStatus;
                    fansClubDataFrom = fansClubData;
                }
            }
            liveRoomUserInfoWidget.updateFansClub(fansClubDataFrom);
        }
    }
}
