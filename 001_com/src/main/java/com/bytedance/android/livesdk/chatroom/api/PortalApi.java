package com.bytedance.android.livesdk.chatroom.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The room's portal on the live server (no file gives the path: it is this one's own): a viewer's
 * ping about a portal's lucky money, when the invitation is clicked and while the viewer waits for
 * the reward.
 */
public interface PortalApi {
    enum PingType { CLICK_INVITATION, WAIT_REWARD }

    /** Whether the portal's lucky money is still to be had, and its seconds till it opens. */
    class PingResult {
        @SerializedName("valid")
        public boolean valid;
        @SerializedName("lucky_money_count_down")
        public long luckyMoneyCountDown;
    }

    @GET("webcast/portal/ping/")
    Observable<ApiResponse2<PingResult>> ping(@Query("room_id") long roomId, @Query("portal_id") long portalId,
            @Query("ping_type") PingType type);
}
