package com.bytedance.android.live.broadcast.api;

import com.bytedance.android.live.broadcast.api.model.Game;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The games an anchor may stream, listed for the start-live style (0 or 1) that shows them. */
public interface LiveApi {
    @GET("/webcast/room/game_list/")
    Observable<ListResponse<Game>> getLiveGameList(@Query("style") int style);
}
