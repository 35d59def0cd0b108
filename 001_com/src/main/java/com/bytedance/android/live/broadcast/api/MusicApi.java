package com.bytedance.android.live.broadcast.api;

import com.bytedance.android.live.broadcast.model.MusicListPage;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The songs a music game (effect) of the room may play to, page by page. */
public interface MusicApi {
    @GET("/webcast/room/music_game/song_list/")
    Observable<ApiResponse2<MusicListPage>> getMusicList(@Query("effect_id") long effectId, @Query("room_id") long roomId,
            @Query("offset") long offset, @Query("count") int count, @Query("with_beat") boolean withBeat);
}
