package com.bytedance.android.livesdk.official.taskpacket;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.message.model.ImageMessage;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

/** The official room's task request: the tasks left for the viewer and the task page, by the room's owner. */
public interface DouyinOfficialTaskService {
    @GET
    Observable<ApiResponse2<ImageMessage>> queryTaskStatus(@Url String url, @Query("need_url") boolean needUrl, @Query("anchor_id") long anchorId);
}
