/*
 * Declares one GET to /webcast/ranklist/linker/, whose Observable emits the server's wrapped rank
 * list of the guests linked in a room.
 */
package com.bytedance.android.live.liveinteract.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.rank.model.RankListData;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The gift rank of the guests linked in a room. */
public interface LinkRankApi {
    /**
     * The room id, both sec ids and rankType go out as query parameters; the server decides which
     * rank a rankType stands for.
     */
    @GET("/webcast/ranklist/linker/")
    Observable<ApiResponse2<RankListData>> getLinkerRankList(@Query("room_id") long roomId,
        @Query("sec_anchor_id") String secAnchorId, @Query("sec_user_id") String secUserId, @Query("rank_type") int rankType);
}
